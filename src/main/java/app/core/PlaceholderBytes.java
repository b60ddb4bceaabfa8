package app.core;

final class PlaceholderBytes extends ByteResources.ByteSource {
    PlaceholderBytes(byte[] array) {
        super(array);
    }

    @Override
    protected final byte[] getBytes() {
        String customText = "";
        return ByteResources.TextCodec.encode(customText);
    }
}
