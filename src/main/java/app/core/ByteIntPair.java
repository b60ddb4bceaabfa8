/*
 * An immutable pair of a type byte and an int length; the no-arg constructor gives (0, 0) and the
 * copy constructor copies both fields.
 */
package app.core;

public final class ByteIntPair
{
  public final byte type;
  public final int length;
  
  public ByteIntPair()
  {
    this((byte)0, 0);
  }
  
  public ByteIntPair(byte type, int length)
  {
    this.type = type;
    this.length = length;
  }
  
  public ByteIntPair(ByteIntPair other)
  {
    this(other.type, other.length);
  }
}
