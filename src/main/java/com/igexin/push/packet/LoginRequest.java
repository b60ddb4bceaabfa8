/*
 * Models the login packet under command 37. The flag byte uses bit 0x40 for success and bit 0x80
 * to mean a message follows, and its remaining bits carry the charset, handled by charsetOf and
 * charsetFlag. Next come an optional two-byte message length and the message, then an 8-byte
 * session. encode and decode share this layout.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;

public class LoginRequest extends BasePacket {
    public boolean success;
    public boolean hasMessage;
    public String charset;
    public String message;
    public long session;

    public LoginRequest() {
        this.command = 37;
    }

    @Override
    public void decode(byte[] data) {
        int offset = 1;
        byte flag = data[0];
        this.success = (flag & 0x40) != 0;
        this.hasMessage = (flag & 0x80) != 0;
        if (this.hasMessage) {
            this.charset = charsetOf(flag);
            int messageLength = ByteCodec.readShort(data, 1);
            // The session follows the flag byte, the two length bytes and the message. For
            // example, a 5-byte message puts the session at offset 8.
            offset = messageLength + 2 + 1;
            try {
                this.message = new String(data, 3, messageLength, this.charset);
            } catch (Exception e) {
            }
        }
        // The session is optional. A packet that ends right after the message leaves session
        // unchanged.
        if (data.length > offset) {
            this.session = ByteCodec.readLong(data, offset);
        }
    }

    @Override
    public byte[] encode() {
        int length = 1;
        byte flag = 0;
        int messageLength = 0;
        byte[] messageBytes = null;
        if (this.success) {
            flag = 64;
        }
        if (this.hasMessage) {
            byte withMessage = (byte) (flag | 0x80);
            length = 1 + 2;
            try {
                messageBytes = this.message.getBytes(this.charset);
                messageLength = messageBytes.length;
                // If getBytes fails, length stays at 3 and messageLength at 0, so a zero length is
                // written with no message bytes.
                length = messageLength + 3;
            } catch (Exception e) {
            }
            flag = (byte) (charsetFlag(this.charset) | withMessage);
        }
        length += 8;
        byte[] result = new byte[length];
        int offset = ByteCodec.writeByte(flag, result, 0);
        if (this.hasMessage) {
            offset += ByteCodec.writeShort(messageLength, result, offset);
            if (messageBytes != null) {
                offset += ByteCodec.writeBytes(messageBytes, 0, result, offset, messageLength);
            }
        }
        ByteCodec.writeLong(this.session, result, offset);
        return result;
    }
}
