/*
 * A codec error carrying an errorCode: 0 from the no-arg and IOException constructors, 1 from the
 * message-only constructor.
 */
package app.core;

import java.io.IOException;

public final class CodecException
  extends BaseException
{
  private int errorCode = 0;
  
  public CodecException() {}
  
  public CodecException(IOException paramIOException)
  {
    super(paramIOException);
    this.errorCode = 0;
  }
  
  public CodecException(String paramString)
  {
    super(paramString);
    this.errorCode = 1;
  }
  
  public CodecException(String paramString, byte paramByte)
  {
    // errorCode keeps its default of 0 here; the byte argument is not stored.
    super(paramString);
  }
}
