/*
 * ByteSource subclass whose getBytes returns the TextCodec encoding of a literal.
 */
package app.core;

final class SeedBytesC extends ByteSources.ByteSource {

    SeedBytesC(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
