/*
 * The getBytes override ignores the constructor's data and returns the text codec's encoding of a
 * constant string.
 */
package app.core;

final class EmptyBlobSource extends ByteSources.ByteSource {
    EmptyBlobSource(byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteSources.TextCodec.encode("");
    }
}
