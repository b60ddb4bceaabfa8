package app.core;

final class SeedBytesA extends ByteResources.ByteSource {

    SeedBytesA(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteResources.TextCodec.encode("");
    }
}
