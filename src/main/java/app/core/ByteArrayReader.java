package app.core;

public final class ByteArrayReader
  extends ByteStream
{
  int limit;
  byte[] buffer;
  int position;
  
  @Override
  public final int read(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    // Copies at most what remains before limit; zero or less copies nothing and is returned.
    int i = this.limit - this.position;
    if (paramInt2 <= i) {
      i = paramInt2;
    }
    if (i > 0)
    {
      System.arraycopy(this.buffer, this.position, paramArrayOfByte, paramInt1, i);
      this.position += i;
    }
    return i;
  }
  
  @Override
  public final void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    throw new UnsupportedOperationException("No writing allowed!");
  }
  
  @Override
  public final byte[] getBuffer()
  {
    return this.buffer;
  }
  
  @Override
  public final int getPosition()
  {
    return this.position;
  }
  
  @Override
  public final int getRemaining()
  {
    return this.limit - this.position;
  }
  
  @Override
  public final void consume(int paramInt)
  {
    // paramInt should not exceed getRemaining(), as nothing here checks it.
    this.position += paramInt;
  }
}
