package app.core;

final class BytesResource extends ByteSources.ByteSource {
    BytesResource(byte[] bytes) {
        super(bytes);
    }

    // Always yields the bytes encoded from an empty string.
    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
