/*
 * A read-only ByteStream over an in-memory array that reads from position up to limit. read copies
 * at most what remains and advances position, and consume skips bytes without copying.
 */
package app.core;

public final class ByteArrayReader
  extends ByteStream
{
  /**
   * This class has no constructor or initialiser for these fields, so limit, buffer and position
   * must be set before reading.
   */
  int limit;
  byte[] buffer;
  int position;
  
  @Override
  public final int read(byte[] buf, int off, int len)
  {
    // The copy length is min(len, remaining); with limit 10, position 7 and len 5, it copies 3 and
    // returns 3, and it returns 0 once exhausted.
    int i = this.limit - this.position;
    if (len <= i) {
      i = len;
    }
    if (i > 0)
    {
      System.arraycopy(this.buffer, this.position, buf, off, i);
      this.position += i;
    }
    return i;
  }
  
  @Override
  public final void write(byte[] buf, int off, int len)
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
  public final void consume(int len)
  {
    // len should not exceed getRemaining(), as nothing here checks it.
    this.position += len;
  }
}
