package app.core;

/**
 * A record that an Encoder writes and reads.
 */
public interface EncodedRecord {
}
