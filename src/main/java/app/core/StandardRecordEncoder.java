package app.core;

/**
 * Abstract Encoder for Message2 types; adds no members of its own.
 */
public abstract class StandardRecordEncoder<T extends Message2> implements Encoder<T>
{
}
