package app.core;

/**
 * Encodes and decodes records of type T through a Codec.
 */
public interface Encoder<T extends EncodedRecord> {
}
