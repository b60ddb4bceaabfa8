/*
 * Subclass of ByteSource that passes constructor bytes to its base; getBytes returns TextCodec
 * output.
 */
package app.core;

final class BytesPayloadC extends ByteSources.ByteSource
{
  BytesPayloadC(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected final byte[] getBytes()
  {
    return ByteSources.TextCodec.encode("");
  }
}
