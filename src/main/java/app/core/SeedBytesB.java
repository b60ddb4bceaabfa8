package app.core;

final class SeedBytesB extends ByteResources.ByteSource {

    SeedBytesB(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteResources.TextCodec.encode("");
    }
}
