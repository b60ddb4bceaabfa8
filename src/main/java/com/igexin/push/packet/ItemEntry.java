/*
 * One typed item inside ItemsPacket. For types 1, 2 and 4, the value is taken as a String and
 * encoded as a type byte, a one-byte length and the string bytes. Any other type encodes to null,
 * which ItemsPacket skips. decode is empty because ItemsPacket parses the entries itself.
 */
package com.igexin.push.packet;

public class ItemEntry extends BasePacket {
    public byte type;
    public Object value;

    @Override
    public void decode(byte[] data) {
    }

    @Override
    public byte[] encode() {
        byte[] bytes = null;
        if (this.type == 1) {
            bytes = ((String) this.value).getBytes();
        } else if (this.type == 2) {
            bytes = ((String) this.value).getBytes();
        } else if (this.type == 4) {
            bytes = ((String) this.value).getBytes();
        }
        if (bytes != null) {
            byte[] result = new byte[bytes.length + 2];
            result[0] = this.type;
            result[1] = (byte) bytes.length;
            System.arraycopy(bytes, 0, result, 2, bytes.length);
            bytes = result;
        }
        return bytes;
    }
}
