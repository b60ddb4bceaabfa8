/*
 * Wraps an already encoded payload in an 11-byte header for sending. setPayload keeps length in
 * step with the payload. encode writes a packet id from EncryptUtils, the current time in seconds,
 * the length, the type and then the payload; status, option, sequence and reserved are not
 * written.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;
import com.igexin.push.util.EncryptUtils;

public class SessionPacket {
    public int length;
    public byte type;
    public byte status;
    public byte option;
    public byte[] payload;
    public int sequence;
    public byte reserved;

    public void setPayload(byte[] data) {
        if (data == null) {
            this.payload = null;
            this.length = 0;
            return;
        }
        this.payload = data;
        this.length = data.length;
    }

    public byte[] encode() {
        // A missing payload encodes to null rather than to a bare header.
        if (this.payload == null) {
            return null;
        }
        // packet id (4) + time in seconds (4) + length (2) + type (1) + payload
        byte[] result = new byte[this.length + 11];
        int offset = ByteCodec.writeInt(EncryptUtils.getPacketId(), result, 0);
        offset += ByteCodec.writeInt((int) (System.currentTimeMillis() / 1000L), result, offset);
        offset += ByteCodec.writeShort(this.length, result, offset);
        offset += ByteCodec.writeByte(this.type, result, offset);
        ByteCodec.writeBytes(this.payload, 0, result, offset, this.payload.length);
        return result;
    }
}
