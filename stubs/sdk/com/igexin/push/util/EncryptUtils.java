package com.igexin.push.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the push SDK's socket crypto helper (no registry serves the SDK). The SDK's own key
 * material stays absent: the socket key is random for this process, the IV is the MD5 of its seed
 * and packet ids count up.
 */
public final class EncryptUtils {
    private static final AtomicInteger packetIds = new AtomicInteger();
    private static byte[] socketKey;

    private EncryptUtils() {
    }

    public static synchronized byte[] getSocketAESKey() {
        if (socketKey == null) {
            socketKey = new byte[16];
            new SecureRandom().nextBytes(socketKey);
        }
        return socketKey;
    }

    public static byte[] getIV(byte[] seed) {
        try {
            return MessageDigest.getInstance("MD5").digest(seed);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getPacketId() {
        return packetIds.incrementAndGet();
    }
}
