/*
 * Passes a byte array to ByteSource; getBytes is overridden to encode a fixed literal.
 */
package app.core;

final class ByteArrayPayloadCopy extends ByteSources.ByteSource {
    ByteArrayPayloadCopy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
