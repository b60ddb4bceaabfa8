package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Holders of hidden bytes. A ByteSource keeps the bytes it is given and its subclass supplies its
 * own through getBytes; nothing here decodes them.
 */
final class ByteSources {
    private ByteSources() {
    }

    abstract static class ByteSource {
        protected final byte[] data;

        ByteSource(byte[] data) {
            this.data = data;
        }

        protected abstract byte[] getBytes();
    }

    static final class TextCodec {
        private TextCodec() {
        }

        /** The UTF-8 bytes of the text. */
        static byte[] encode(String text) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
    }
}
