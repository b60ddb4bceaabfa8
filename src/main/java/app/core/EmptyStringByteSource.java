package app.core;

final class EmptyStringByteSource extends ByteResources.ByteSource {
    EmptyStringByteSource(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] computeBytes() {
        return ByteResources.TextCodec.encode("");
    }
}
