/*
 * Carries an id, a type, a code, a list of ItemEntry records and an extra string under command 4
 * with flags 20. The wire form is an 8-byte id, a type byte, a 4-byte code, a one-byte total
 * length of the item section, the concatenated entries, then a length-prefixed extra. encode gets
 * each entry's bytes from ItemEntry.encode, while decode builds the ItemEntry objects itself.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemsPacket extends BasePacket {
    public long id;
    public byte type;
    public int code;
    public String extra;
    public List items;

    public ItemsPacket() {
        this.command = 4;
        this.flags = 20;
    }

    /**
     * Returns an empty string instead of throwing when the length runs past the data or decoding
     * fails.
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
        this.id = ByteCodec.readLong(data, 0);
        this.type = data[8];
        this.code = ByteCodec.readInt(data, 9);
        // Offset 13 holds the item-section length byte. A packet of exactly 13 bytes has neither
        // items nor extra.
        int offset = 8 + 1 + 4;
        if (data.length > 13) {
            offset++;
            int itemsLength = data[13] & 0xff;
            if (itemsLength > 0) {
                this.items = new ArrayList<>();
                // itemsLength counts bytes, not entries, so entries are read until the section
                // ending at 14 + itemsLength is consumed. For example, itemsLength 5 holding the
                // entry [1][3]["abc"] ends at offset 19.
                int end = itemsLength + 14;
                while (offset < end) {
                    ItemEntry itemEntry = new ItemEntry();
                    this.items.add(itemEntry);
                    int entryType = ByteCodec.readByte(data, offset++) & 0xff;
                    int valueOffset = offset + 1;
                    int valueLength = ByteCodec.readByte(data, offset) & 0xff;
                    itemEntry.type = (byte) entryType;
                    // Only types 1 and 4 get a String value. Other types and empty values are
                    // still added, with value left null, and are skipped by their length.
                    if ((entryType == 1 || entryType == 4) && valueLength > 0) {
                        try {
                            itemEntry.value = new String(data, valueOffset, valueLength, "UTF-8");
                        } catch (Exception e) {
                        }
                    }
                    offset = valueOffset + valueLength;
                }
            }
        }
        // Anything after the item section is a one-byte length followed by the extra string. If no
        // byte remains, extra keeps its previous value.
        if (data.length > offset) {
            int extraLength = data[offset++] & 0xff;
            this.extra = readString(data, offset, extraLength);
        }
    }

    @Override
    public byte[] encode() {
        byte[] itemBytes = null;
        if (this.items != null && this.items.size() > 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Entries that encode to null contribute nothing. itemBytes is refreshed after every
            // write, so at the end it holds the whole section.
            for (ItemEntry itemEntry : (List<ItemEntry>) this.items) {
                byte[] entryBytes = itemEntry.encode();
                try {
                    byteArrayOutputStream.write(entryBytes != null ? entryBytes : new byte[0]);
                    itemBytes = byteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
            }
        }
        int length = itemBytes != null ? itemBytes.length : 0;
        // There are 15 fixed bytes: 8 for the id, 1 for the type, 4 for the code, 1 for the
        // item-section length and 1 for the extra length. extra must be non-null at this point.
        byte[] result = new byte[length + 1 + 13 + this.extra.getBytes().length + 1];
        int offset = ByteCodec.writeLong(this.id, result, 0);
        offset += ByteCodec.writeByte(this.type, result, offset);
        offset += ByteCodec.writeInt(this.code, result, offset);
        offset += ByteCodec.writeByte(length, result, offset);
        if (length > 0) {
            offset += ByteCodec.writeBytes(itemBytes, 0, result, offset, length);
        }
        byte[] bytes = this.extra.getBytes();
        ByteCodec.writeByte(bytes.length, result, offset++);
        System.arraycopy(bytes, 0, result, offset, bytes.length);
        return result;
    }
}
