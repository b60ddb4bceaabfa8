package app.core;

final class EmptyBytesPayloadAlt extends ByteEncoding.ByteSource {
  EmptyBytesPayloadAlt(byte[] data) {
    super(data);
  }
  @Override protected final byte[] getDefaultBytes() { return ByteEncoding.Codec.encode(""); }
}
