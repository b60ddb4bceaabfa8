/*
 * A byte source that, whatever array it is built with, returns the codec's encoding of an empty
 * string.
 */
package app.core;

final class EmptyBytesPayloadAlt extends ByteSources.ByteSource {
  EmptyBytesPayloadAlt(byte[] data) {
    super(data);
  }
  @Override protected final byte[] getBytes() { return ByteSources.TextCodec.encode(""); }
}
