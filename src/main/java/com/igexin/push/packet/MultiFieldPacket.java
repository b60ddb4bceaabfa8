/*
 * Carries a message with an id, a content type, a message id, a name, content, extra data and a
 * tag under command 25 with flags 20. The layout is a 2-byte id, then a byte holding the content
 * type in its top two bits and charset bits below. After that come an 8-byte message id, a
 * length-prefixed name, varint-length content, varint-length extra data and a length-prefixed tag.
 * Content type 192 means raw bytes and any other type means text in charset. setDefaultContentType
 * picks 128, which is text.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;

public class MultiFieldPacket extends BasePacket {
    public int id;
    public int contentType;
    public long messageId;
    public String name;
    public Object content;
    public Object extraData;
    public String tag;
    public String charset;

    public MultiFieldPacket() {
        this.tag = "";
        this.charset = "UTF-8";
        this.command = 25;
        this.flags = 20;
    }

    public final void setDefaultContentType() {
        this.contentType = 128;
    }

    @Override
    public void decode(byte[] data) {
        this.id = ByteCodec.readShort(data, 0);
        // Masking with 0xc0 keeps only the content-type bits, and charsetOf reads the rest of the
        // same byte.
        this.contentType = data[2] & 0xc0;
        this.charset = charsetOf(data[2]);
        this.messageId = ByteCodec.readLong(data, 3);
        int nameLength = data[11] & 0xff;
        try {
            this.name = new String(data, 12, nameLength, this.charset);
        } catch (Exception e) {
        }
        int offset = nameLength + 12;
        int shifted = 0;
        int contentLength;
        // lengths are stored as variable-length integers, 7 bits per byte
        while (true) {
            if (offset >= data.length) {
                return;
            }
            // Each byte adds 7 bits below the earlier ones, so the first byte is the most
            // significant. For example, 0x81 0x00 gives 1 and then (1<<7)|0 = 128. Running out of
            // bytes in the middle of a length ends decoding and leaves later fields untouched.
            contentLength = shifted | data[offset] & 0x7f;
            if ((data[offset] & 0x80) == 0) {
                break;
            }
            shifted = contentLength << 7;
            offset++;
        }
        offset++;
        // Rejects a length that went negative from overflow after many continuation bytes, or one
        // that runs past the array. Either way, content and all later fields stay unset.
        if (contentLength < 0 || contentLength > data.length - offset) {
            return;
        }
        if (contentLength > 0) {
            // Content stays null when its length is zero.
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
        shifted = 0;
        int extraLength;
        // Extra data uses the same varint length and is always kept as raw bytes.
        while (true) {
            if (offset >= data.length) {
                return;
            }
            extraLength = shifted | data[offset] & 0x7f;
            if ((data[offset] & 0x80) == 0) {
                break;
            }
            shifted = extraLength << 7;
            offset++;
        }
        offset++;
        if (extraLength < 0 || extraLength > data.length - offset) {
            return;
        }
        if (extraLength > 0) {
            this.extraData = new byte[extraLength];
            System.arraycopy(data, offset, this.extraData, 0, extraLength);
        }
        offset += extraLength;
        // The tag is optional. Without trailing bytes it keeps its previous value, which on a new
        // packet is the empty string from the constructor.
        if (data.length > offset) {
            int tagLength = data[offset++] & 0xff;
            try {
                this.tag = new String(data, offset, tagLength, this.charset);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public byte[] encode() {
        byte[] result = null;
        try {
            byte[] nameBytes = this.name.getBytes(this.charset);
            byte[] contentBytes;
            // Empty-string content encodes as zero length. Otherwise, type 192 content must be a
            // byte array and any other type a String, or the cast throws and encode returns null.
            if (!"".equals(this.content)) {
                if (this.contentType == 192) {
                    contentBytes = (byte[]) this.content;
                } else {
                    contentBytes = ((String) this.content).getBytes(this.charset);
                }
            } else {
                contentBytes = null;
            }
            byte[] extraBytes = this.extraData != null ? (byte[]) this.extraData : null;
            byte[] tagBytes = this.tag.getBytes(this.charset);
            int contentLength = contentBytes == null ? 0 : contentBytes.length;
            int extraLength = extraBytes == null ? 0 : extraBytes.length;
            byte[] contentLengthBytes = ByteCodec.encodeVarInt(contentLength);
            byte[] extraLengthBytes = ByteCodec.encodeVarInt(extraLength);
            // There are 13 fixed bytes: 2 for the id, 1 for type and charset, 8 for the message
            // id, 1 for the name length and 1 for the tag length. For example, name "n" with no
            // content or extra, an empty tag and one-byte varints gives 1+13+1+1 = 16 bytes.
            result = new byte[nameBytes.length + 13 + contentLengthBytes.length + contentLength + extraLengthBytes.length + extraLength + tagBytes.length];
            int offset = ByteCodec.writeShort(this.id, result, 0);
            offset += ByteCodec.writeByte(this.contentType | charsetFlag(this.charset), result, offset);
            offset += ByteCodec.writeLong(this.messageId, result, offset);
            offset += ByteCodec.writeByte(nameBytes.length, result, offset);
            offset += ByteCodec.writeBytes(nameBytes, 0, result, offset, nameBytes.length);
            offset += ByteCodec.writeBytes(contentLengthBytes, 0, result, offset, contentLengthBytes.length);
            if (contentLength > 0) {
                offset += ByteCodec.writeBytes(contentBytes, 0, result, offset, contentLength);
            }
            offset += ByteCodec.writeBytes(extraLengthBytes, 0, result, offset, extraLengthBytes.length);
            if (extraLength > 0) {
                offset += ByteCodec.writeBytes(extraBytes, 0, result, offset, extraLength);
            }
            // The tag length byte and the tag close the packet, and writeByte's return value
            // supplies the step past the length byte.
            ByteCodec.writeBytes(tagBytes, 0, result, offset + ByteCodec.writeByte(tagBytes.length, result, offset), tagBytes.length);
        } catch (Exception e) {
        }
        // The 0x80 flag is only ever set here, never cleared, so a packet reused for smaller
        // content keeps it.
        if (result != null && result.length >= 512) {
            this.flags |= 0x80;
        }
        return result;
    }
}
