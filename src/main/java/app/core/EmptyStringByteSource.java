/*
 * A byte source whose getBytes returns an encoded empty string instead of the bytes passed to the
 * constructor.
 */
package app.core;

final class EmptyStringByteSource extends ByteSources.ByteSource {
    EmptyStringByteSource(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
