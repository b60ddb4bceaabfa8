package app.core;

final class BytesPayloadB extends ByteArrayBase
{
  BytesPayloadB(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] encodeBody()
  {
    return ByteSource.toBytes("");
  }
}
