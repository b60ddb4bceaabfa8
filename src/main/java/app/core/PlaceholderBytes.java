package app.core;

/**
 * ByteSource whose getBytes returns TextCodec's encoding of a fixed empty string on every call.
 */
final class PlaceholderBytes extends ByteSources.ByteSource {
    PlaceholderBytes(byte[] array) {
        super(array);
    }

    @Override
    protected final byte[] getBytes() {
        String customText = "";
        return ByteSources.TextCodec.encode(customText);
    }
}
