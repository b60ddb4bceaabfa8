package app.core;

final class BytesPayloadB extends ByteSources.ByteSource
{
  BytesPayloadB(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] getBytes()
  {
    return ByteSources.TextCodec.encode("");
  }
}
