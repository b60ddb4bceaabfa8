package app.core;

final class BinaryPayload extends Payloads.ByteSource {
    BinaryPayload(byte[] input) {
        super(input);
    }

    @Override
    protected final byte[] toByteArray() {
        return Payloads.TextCodec.encode("");
    }
}
