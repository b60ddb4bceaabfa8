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
  public final void writeBits(BitSet paramBitSet, int paramInt)
    throws CodecException
  {
    // Rounds up to whole bytes, so 10 bits give 2 bytes; a set bit at or past that width indexes
    // outside the array.
    byte[] arrayOfByte = new byte[(int)Math.ceil(paramInt / 8.0D)];
    for (int i = 0; i < paramBitSet.length(); i++) {
      if (paramBitSet.get(i)) {
        arrayOfByte[(arrayOfByte.length - i / 8 - 1)] = ((byte)(arrayOfByte[(arrayOfByte.length - i / 8 - 1)] | 1 << i % 8));
      }
    }
    for (byte b : arrayOfByte) {
      super.writeByte(b);
    }
  }
  
  public final BitSet readBits(int paramInt)
    throws CodecException
  {
    // Reads exactly the rounded-up byte count, so the width must match the one used to write.
    byte[] arrayOfByte = new byte[(int)Math.ceil(paramInt / 8.0D)];
    for (int i = 0; i < arrayOfByte.length; i++) {
      arrayOfByte[i] = readByte();
    }
    return fromBytes(arrayOfByte);
  }
  
  private static BitSet fromBytes(byte[] paramArrayOfByte)
  {
    BitSet localBitSet = new BitSet();
    // Mirrors writeBits: the last byte holds bits 0 to 7.
    for (int i = 0; i < paramArrayOfByte.length << 3; i++) {
      // The & yields an int, so > 0 also holds for bit 7, where 128 is positive.
      if ((paramArrayOfByte[(paramArrayOfByte.length - i / 8 - 1)] & 1 << i % 8) > 0) {
        localBitSet.set(i);
      }
    }
    return localBitSet;
  }
}
