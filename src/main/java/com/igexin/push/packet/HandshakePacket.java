/*
 * Builds and parses the handshake under command 96 with flags 4 and option bit 0x10. encode sends
 * a zero status byte, the identity, the socket AES key from EncryptUtils, and an IV that
 * EncryptUtils derives from the current time in seconds. decode reads a status, an identity, key
 * data and an info string. The incoming key length is a single byte, while encode writes the
 * outgoing one with writeShort, so the two layouts differ.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;
import com.igexin.push.util.EncryptUtils;

public class HandshakePacket extends BasePacket {
    public String identity;
    public byte[] keyData;
    public byte status;
    public String info;

    public HandshakePacket() {
        this.command = 96;
        this.flags = 4;
        this.options |= 0x10;
    }

    /**
     * Decodes UTF-8 and returns an empty string if the range is out of bounds or decoding fails,
     * so a short packet does not abort decode here.
     */
    private String readString(byte[] data, int offset, int length) {
        String str;
        try {
            str = new String(data, offset, length, "UTF-8");
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    @Override
    public void decode(byte[] data) {
        try {
            this.status = data[0];
            // Lengths are masked with 0xff so they read as 0 to 255 rather than as negative bytes.
            int identityLength = data[1] & 0xff;
            this.identity = readString(data, 2, identityLength);
            int lengthOffset = identityLength + 2;
            int offset = lengthOffset + 1;
            int keyLength = data[lengthOffset] & 0xff;
            this.keyData = new byte[keyLength];
            System.arraycopy(data, offset, this.keyData, 0, keyLength);
            int infoOffset = offset + keyLength;
            this.info = readString(data, infoOffset + 1, data[infoOffset] & 0xff);
        } catch (Exception e) {
        }
    }

    @Override
    public byte[] encode() {
        byte[] identityBytes = this.identity.getBytes();
        byte[] iv = EncryptUtils.getIV(ByteCodec.intToBytes((int) (System.currentTimeMillis() / 1000L)));
        byte[] socketAESKey = EncryptUtils.getSocketAESKey();
        // The size covers one status byte, one identity length byte, a two-byte key length and one
        // IV length byte, plus the three bodies. For a 4-byte identity, a 16-byte key and a
        // 16-byte IV, that is 4+2+2+16+1+16 = 41 bytes.
        byte[] result = new byte[identityBytes.length + 2 + 2 + socketAESKey.length + 1 + iv.length];
        int offset = ByteCodec.writeByte(0, result, 0);
        offset += ByteCodec.writeByte((byte) identityBytes.length, result, offset);
        offset += ByteCodec.writeBytes(identityBytes, 0, result, offset, identityBytes.length);
        offset += ByteCodec.writeShort((short) socketAESKey.length, result, offset);
        offset += ByteCodec.writeBytes(socketAESKey, 0, result, offset, socketAESKey.length);
        offset += ByteCodec.writeByte((byte) iv.length, result, offset);
        ByteCodec.writeBytes(iv, 0, result, offset, iv.length);
        return result;
    }
}
