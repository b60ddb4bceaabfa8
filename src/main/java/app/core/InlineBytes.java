package app.core;

final class InlineBytes extends ByteResources.ByteSource {
    InlineBytes(byte[] array) {
        super(array);
    }

    @Override
    protected final byte[] getBytes() {
        String customText = "";
        return ByteResources.TextCodec.encode(customText);
    }
}
