/*
 * ByteSource subclass whose getBytes returns the TextCodec encoding of a literal.
 */
package app.core;

final class SeedBytesA extends ByteSources.ByteSource {

    SeedBytesA(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
