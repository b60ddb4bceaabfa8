package app.core;

final class BytesPayloadC extends ByteArrayBase
{
  BytesPayloadC(byte[] paramArrayOfByte)
  {
    super(paramArrayOfByte);
  }

  @Override
  protected final byte[] encodeBody()
  {
    return ByteSource.toBytes("");
  }
}
