package com.igexin.push.packet;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the push SDK's packet base (no registry serves the SDK): command and flag fields, and
 * the charset kept in the two low bits of a packet's flag byte.
 */
public abstract class BasePacket {
    private static final String[] CHARSETS = {"UTF-8", "UTF-16", "GBK", "ISO-8859-1"};
    public int command;
    public int flags;
    public int options;

    public abstract void decode(byte[] data);

    public abstract byte[] encode();

    protected static String charsetOf(int flag) {
        return CHARSETS[flag & 3];
    }

    protected static int charsetFlag(String charset) {
        return Math.max(0, Arrays.asList(CHARSETS).indexOf(String.valueOf(charset).toUpperCase(Locale.US)));
    }
}
