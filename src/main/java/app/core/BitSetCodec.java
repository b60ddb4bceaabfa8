/*
 * Writes a BitSet as a fixed run of bytes through the inherited writeByte, and rebuilds it from
 * readByte. Both sides size the run as ceil(width/8), so the writer and the reader must use the
 * same width to stay aligned.
 */
package app.core;

import java.util.BitSet;

public final class BitSetCodec
  extends Codec
{
  protected BitSetCodec()
  {
    super(null);
  }
  
  @Override
  public final Class<? extends Encoder> getElementType()
  {
    return AbstractRecordEncoder.class;
  }
  
  // Bit i goes into the byte counted from the end of the array (big-endian byte order).
  public final void writeBits(BitSet bits, int width)
    throws CodecException
  {
    // The byte count rounds up: width 12 gives 2 bytes, and width 16 also gives 2.
    byte[] bytes = new byte[(int)Math.ceil(width / 8.0D)];
    for (int i = 0; i < bits.length(); i++) {
      if (bits.get(i)) {
        // For example, bit 9 with width 16 lands in bytes[2-1-1] = bytes[0] under mask 1<<1,
        // giving 0x02.
        bytes[(bytes.length - i / 8 - 1)] = ((byte)(bytes[(bytes.length - i / 8 - 1)] | 1 << i % 8));
      }
    }
    for (byte b : bytes) {
      super.writeByte(b);
    }
  }
  
  public final BitSet readBits(int width)
    throws CodecException
  {
    byte[] bytes = new byte[(int)Math.ceil(width / 8.0D)];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = readByte();
    }
    // Any bit up to 8*bytes-1 can come back set, not only bits below width.
    return fromBytes(bytes);
  }
  
  private static BitSet fromBytes(byte[] bytes)
  {
    BitSet bits = new BitSet();
    for (int i = 0; i < bytes.length << 3; i++) {
      // This is the inverse of the writeBits layout; for bit 7 the masked sign-extended byte is
      // 128, so the > 0 test still holds.
      if ((bytes[(bytes.length - i / 8 - 1)] & 1 << i % 8) > 0) {
        bits.set(i);
      }
    }
    return bits;
  }
}
