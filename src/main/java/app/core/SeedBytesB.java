/*
 * ByteSource subclass whose getBytes returns the TextCodec encoding of a literal.
 */
package app.core;

final class SeedBytesB extends ByteSources.ByteSource {

    SeedBytesB(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
