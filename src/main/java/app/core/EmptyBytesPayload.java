package app.core;

final class EmptyBytesPayload extends ByteEncoding.ByteSource {
  EmptyBytesPayload(byte[] data) {
    super(data);
  }
  @Override protected final byte[] getDefaultBytes() { return ByteEncoding.Codec.encode(""); }
}
