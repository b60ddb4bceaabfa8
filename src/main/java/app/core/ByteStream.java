package app.core;

/**
 * A transport of bytes: reads and writes ranges. Transports over an array also expose the array,
 * their position and what remains, and let a reader consume bytes it read straight from the array.
 */
public abstract class ByteStream {
    public abstract int read(byte[] buf, int off, int len) throws CodecException;

    public abstract void write(byte[] buf, int off, int len) throws CodecException;

    /** Null when the transport has no array of its own. */
    public byte[] getBuffer() {
        return null;
    }

    public int getPosition() {
        return 0;
    }

    /** -1 when the transport has no array of its own. */
    public int getRemaining() {
        return -1;
    }

    public void consume(int len) {
    }
}
