/*
 * Round-trip tests for two packet types: each builds a packet, encodes it, decodes the bytes into
 * a fresh instance and compares the fields one by one.
 */
package com.igexin.push.packet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

/** The push SDK's packets: decode reads back what encode writes. */
public class PacketCodecTest {

    @Test
    public void authPacketKeepsItsIds() {
        AuthPacket decoded = new AuthPacket();
        decoded.decode(new AuthPacket("app", "client", "key", "extra").encode());
        assertEquals("app", decoded.appId);
        assertEquals("client", decoded.clientId);
        // The decoded key is read back through getAppKey rather than through a field.
        assertEquals("key", decoded.getAppKey());
        assertEquals("extra", decoded.extra);
    }

    @Test
    public void itemsPacketKeepsItsHeaderAndItems() {
        ItemsPacket packet = new ItemsPacket();
        packet.id = 42;
        packet.type = 2;
        packet.code = 7;
        packet.extra = "x";
        packet.items = new ArrayList();
        packet.items.add(entry(1, "a"));
        packet.items.add(entry(3, null)); // a type with no encoding is left out
        packet.items.add(entry(4, "bc"));
        ItemsPacket decoded = new ItemsPacket();
        // Header fields, items and the trailing extra all come back from one encode and decode
        // pass.
        decoded.decode(packet.encode());
        assertEquals(42, decoded.id);
        assertEquals(2, decoded.type);
        assertEquals(7, decoded.code);
        assertEquals(2, decoded.items.size());
        // The items that remain keep their order, "a" before "bc".
        assertEquals("a", ((ItemEntry) decoded.items.get(0)).value);
        assertEquals("bc", ((ItemEntry) decoded.items.get(1)).value);
        assertEquals("x", decoded.extra);
    }

    /**
     * The int type is narrowed to a byte, since ItemEntry.type holds a byte.
     */
    private static ItemEntry entry(int type, String value) {
        ItemEntry entry = new ItemEntry();
        entry.type = (byte) type;
        entry.value = value;
        return entry;
    }
}
