/*
 * ByteSource whose getBytes encodes a fixed empty string through TextCodec on each call.
 */
package app.core;

final class InlineBytes extends ByteSources.ByteSource {
    InlineBytes(byte[] array) {
        super(array);
    }

    @Override
    protected final byte[] getBytes() {
        String customText = "";
        return ByteSources.TextCodec.encode(customText);
    }
}
