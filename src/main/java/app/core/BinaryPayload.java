/*
 * Byte source whose getBytes encodes a constant string through TextCodec instead of reading the
 * constructor input.
 */
package app.core;

final class BinaryPayload extends ByteSources.ByteSource {
    BinaryPayload(byte[] input) {
        super(input);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
