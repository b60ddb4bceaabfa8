/*
 * Abstract Encoder for EncodedRecord types; it adds no members of its own.
 */
package app.core;

public abstract class AbstractRecordEncoder<T extends EncodedRecord> implements Encoder<T>
{
}
