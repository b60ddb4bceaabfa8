package app.core;

final class BytesPayloadC extends ByteSources.ByteSource
{
  BytesPayloadC(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] getBytes()
  {
    return ByteSources.TextCodec.encode("");
  }
}
