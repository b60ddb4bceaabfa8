/*
 * The getBytes override ignores the constructor's data and returns the text codec's encoding of a
 * constant literal.
 */
package app.core;

final class EmptyBytesSource extends ByteSources.ByteSource {
    EmptyBytesSource(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
