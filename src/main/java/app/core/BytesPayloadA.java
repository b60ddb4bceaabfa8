package app.core;

final class BytesPayloadA extends ByteSources.ByteSource
{
  BytesPayloadA(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] getBytes()
  {
    return ByteSources.TextCodec.encode("");
  }
}
