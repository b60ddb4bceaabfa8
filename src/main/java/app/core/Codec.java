package app.core;

/**
 * Writes and reads values over a ByteStream, one byte at a time at its lowest level.
 */
public abstract class Codec {
    protected final ByteStream stream;

    protected Codec(ByteStream stream) {
        this.stream = stream;
    }

    /** The encoder type that records use with this codec. */
    public abstract Class<? extends Encoder> getElementType();

    public void writeByte(byte b) throws CodecException {
        stream.write(new byte[]{b}, 0, 1);
    }

    public byte readByte() throws CodecException {
        byte[] b = new byte[1];
        if (stream.read(b, 0, 1) < 1) {
            throw new CodecException("No more data available.");
        }
        return b[0];
    }
}
