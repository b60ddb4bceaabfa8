package app.core;

final class BytesPayloadA extends ByteArrayBase
{
  BytesPayloadA(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] encodeBody()
  {
    return ByteSource.toBytes("");
  }
}
