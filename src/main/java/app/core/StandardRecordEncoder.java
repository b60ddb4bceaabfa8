package app.core;

/**
 * Abstract Encoder for EncodedRecord types; adds no members of its own.
 */
public abstract class StandardRecordEncoder<T extends EncodedRecord> implements Encoder<T>
{
}
