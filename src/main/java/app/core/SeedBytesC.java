package app.core;

final class SeedBytesC extends ByteResources.ByteSource {

    SeedBytesC(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteResources.TextCodec.encode("");
    }
}
