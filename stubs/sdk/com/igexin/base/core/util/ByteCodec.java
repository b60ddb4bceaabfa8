package com.igexin.base.core.util;

/**
 * Stand-in for the push SDK's byte codec (no registry serves the SDK): big-endian numbers, and
 * lengths as 7-bit groups, highest first, with 0x80 on every group but the last. Writers return
 * the number of bytes written.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    private static long read(byte[] b, int off, int size) {
        long v = 0;
        for (int i = 0; i < size; i++) {
            v = v << 8 | (b[off + i] & 0xff);
        }
        return v;
    }

    private static int write(long v, int size, byte[] b, int off) {
        for (int i = 0; i < size; i++) {
            b[off + i] = (byte) (v >>> (8 * (size - 1 - i)));
        }
        return size;
    }

    public static int readByte(byte[] b, int off) {
        return b[off] & 0xff;
    }

    public static int readShort(byte[] b, int off) {
        return (int) read(b, off, 2);
    }

    public static int readInt(byte[] b, int off) {
        return (int) read(b, off, 4);
    }

    public static long readLong(byte[] b, int off) {
        return read(b, off, 8);
    }

    public static int writeByte(int v, byte[] b, int off) {
        return write(v, 1, b, off);
    }

    public static int writeShort(int v, byte[] b, int off) {
        return write(v, 2, b, off);
    }

    public static int writeInt(int v, byte[] b, int off) {
        return write(v, 4, b, off);
    }

    public static int writeLong(long v, byte[] b, int off) {
        return write(v, 8, b, off);
    }

    public static int writeBytes(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
        System.arraycopy(src, srcOff, dst, dstOff, len);
        return len;
    }

    public static byte[] intToBytes(int v) {
        byte[] b = new byte[4];
        writeInt(v, b, 0);
        return b;
    }

    public static byte[] encodeVarInt(int v) {
        int n = 1;
        while (n < 5 && (v >>> (7 * n)) != 0) {
            n++;
        }
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) ((v >>> (7 * (n - 1 - i))) & 0x7f | (i < n - 1 ? 0x80 : 0));
        }
        return b;
    }
}
