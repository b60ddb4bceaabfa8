/*
 * Carries a response under command 27 with flags 20, using the same body layout as the request
 * packet. That body is a 2-byte id, a content-type/charset byte, a varint content length, the
 * content, then a one-byte extra length and the extra. messageType, which defaults to 1, and the
 * attached PacketHandler live only on the object and are not encoded. encode also sets flag 0x80
 * once the body reaches 512 bytes.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;
import com.igexin.push.core.task.PacketHandler;

public class ResponsePacket extends BasePacket {
    public int messageType;
    public int id;
    public String extra;
    public int contentType;
    public PacketHandler handler;
    public Object content;
    public String charset;

    public ResponsePacket() {
        this.charset = "UTF-8";
        this.messageType = 1;
        this.command = 27;
        this.flags = 20;
    }

    /**
     * 64 is not 192, so content with this type is encoded and decoded as charset text.
     */
    public final void setDefaultContentType() {
        this.contentType = 64;
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    public void setHandler(PacketHandler handler) {
        this.handler = handler;
    }

    @Override
    public void decode(byte[] data) {
        this.id = ByteCodec.readShort(data, 0);
        this.contentType = data[2] & 0xc0;
        this.charset = charsetOf(data[2]);
        int offset = 2 + 1;
        int shifted = 0;
        int contentLength;
        // content length is stored as a variable-length integer, 7 bits per byte
        do {
            if (offset >= data.length) {
                return;
            }
            // Builds the length 7 bits at a time, with earlier bytes more significant. For
            // example, a single byte 0x0A yields 10 and ends the loop because its 0x80 bit is
            // clear.
            contentLength = (data[offset] & 0x7f) | shifted;
            shifted = contentLength << 7;
            offset++;
        } while ((data[offset - 1] & 0x80) != 0);
        // Guards against a negative length from overflow and against a length past the array end.
        // In both cases decoding stops with content and extra unset.
        if (contentLength < 0 || contentLength > data.length - offset) {
            return;
        }
        if (contentLength > 0) {
            if (this.contentType == 192) {
                this.content = new byte[contentLength];
                System.arraycopy(data, offset, this.content, 0, contentLength);
            } else {
                try {
                    this.content = new String(data, offset, contentLength, this.charset);
                } catch (Exception e) {
                }
            }
        }
        offset += contentLength;
        // With no trailing bytes there is no extra, and extra keeps its previous value.
        if (offset >= data.length) {
            return;
        }
        int extraLength = data[offset] & 0xff;
        offset++;
        // The extra is read only when at least one byte follows its length byte.
        if (data.length > offset) {
            try {
                this.extra = new String(data, offset, extraLength, this.charset);
            } catch (Exception e) {
            }
        }
    }

    public int getMessageType() {
        return this.messageType;
    }

    @Override
    public byte[] encode() {
        byte[] result = null;
        try {
            byte[] extraBytes = this.extra.getBytes(this.charset);
            // Empty-string content means zero length. Otherwise type 192 casts content to a byte
            // array and other types cast it to a String, and a mismatched type makes the cast
            // throw so encode returns null.
            byte[] contentBytes = "".equals(this.content) ? null : this.contentType == 192 ? (byte[]) this.content : ((String) this.content).getBytes(this.charset);
            int length = contentBytes == null ? 0 : contentBytes.length;
            byte[] lengthBytes = ByteCodec.encodeVarInt(length);
            // There are 4 fixed bytes: 2 for the id, 1 for type and charset, and 1 for the extra
            // length. For example, 3-byte content with a one-byte varint and extra "ab" gives
            // 1+4+3+2 = 10 bytes.
            result = new byte[lengthBytes.length + 4 + length + extraBytes.length];
            int offset = ByteCodec.writeShort(this.id, result, 0);
            offset += ByteCodec.writeByte(this.contentType | charsetFlag(this.charset), result, offset);
            offset += ByteCodec.writeBytes(lengthBytes, 0, result, offset, lengthBytes.length);
            if (length > 0) {
                offset += ByteCodec.writeBytes(contentBytes, 0, result, offset, length);
            }
            ByteCodec.writeBytes(extraBytes, 0, result, offset + ByteCodec.writeByte(extraBytes.length, result, offset), extraBytes.length);
        } catch (Exception e) {
        }
        // The flag is never cleared here, so it stays set if the packet is encoded again with a
        // smaller body.
        if (result != null && result.length >= 512) {
            this.flags |= 0x80;
        }
        return result;
    }

    public PacketHandler getHandler() {
        return this.handler;
    }
}
