package app.core;

/**
 * Abstract Encoder for EncodedRecord types; adds no members of its own.
 */
public abstract class AbstractRecordDecoder<T extends EncodedRecord> implements Encoder<T>
{
}
