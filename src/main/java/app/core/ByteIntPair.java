package app.core;

/**
 * Immutable: both fields are final and set once.
 */
public final class ByteIntPair
{
  public final byte type;
  public final int length;
  
  public ByteIntPair()
  {
    // Defaults to type 0 and length 0.
    this((byte)0, 0);
  }
  
  public ByteIntPair(byte paramByte, int paramInt)
  {
    this.type = paramByte;
    this.length = paramInt;
  }
  
  public ByteIntPair(ByteIntPair paramRawHeader)
  {
    this(paramRawHeader.type, paramRawHeader.length);
  }
}
