/*
 * A write-only ByteStream that forwards bytes to an output stream. read always throws
 * CodecException, and an IOException from the stream is rethrown wrapped in CodecException.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArrayWriter
  extends ByteStream
{
  private InputStream input = null;
  private OutputStream output = null;
  
  /**
   * Leaves output null, so every write on this instance throws CodecException.
   */
  protected ByteArrayWriter() {}
  
  public ByteArrayWriter(ByteArrayOutputStream output)
  {
    this.output = output;
  }
  
  @Override
  public final int read(byte[] buf, int off, int len)
    throws CodecException
  {
    throw new CodecException("Cannot read from null inputStream");
  }
  
  @Override
  public final void write(byte[] buf, int off, int len)
    throws CodecException
  {
    if (this.output == null) {
      throw new CodecException("Cannot write to null outputStream");
    }
    try
    {
      this.output.write(buf, off, len);
      return;
    }
    catch (IOException e)
    {
      // The IOException is wrapped so callers deal only with CodecException.
      throw new CodecException(e);
    }
  }
}
