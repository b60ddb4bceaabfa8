/*
 * A byte source whose bytes are always the codec's encoding of an empty string.
 */
package app.core;

final class EmptyBytesPayload extends ByteSources.ByteSource {
  EmptyBytesPayload(byte[] data) {
    super(data);
  }
  @Override protected final byte[] getBytes() { return ByteSources.TextCodec.encode(""); }
}
