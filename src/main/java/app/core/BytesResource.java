package app.core;

final class BytesResource extends ByteCodec.ByteSource {
    BytesResource(byte[] bytes) {
        super(bytes);
    }

    // Always yields the bytes encoded from an empty string.
    @Override
    protected final byte[] getBytes() {
        return ByteCodec.TextCodec.encode("");
    }
}
