/*
 * Carries an authentication request made of four strings, appId, clientId, appKey and extra, under
 * command 6 with flags 20. encode lays them out in that order, each as a one-byte length followed
 * by its bytes, and decode reads the same layout back, so the two methods must change together.
 * The constructor turns null arguments into empty strings, which encode depends on because it
 * calls getBytes on every field.
 */
package com.igexin.push.packet;

import com.igexin.base.core.util.ByteCodec;

public class AuthPacket extends BasePacket {
    String appId;
    String clientId;
    String appKey;
    String extra;

    public AuthPacket() {
        this.command = 6;
        this.flags = 20;
        this.appId = "";
        this.clientId = "";
        this.appKey = "";
        this.extra = "";
    }

    public AuthPacket(String appId, String clientId, String appKey, String extra) {
        this.command = 6;
        this.flags = 20;
        if (appId == null) {
            appId = "";
        }
        this.appId = appId;
        if (clientId == null) {
            clientId = "";
        }
        this.clientId = clientId;
        if (appKey == null) {
            appKey = "";
        }
        this.appKey = appKey;
        if (extra == null) {
            extra = "";
        }
        this.extra = extra;
    }

    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public void decode(byte[] data) {
        try {
            // Layout read here is [appId len][appId][clientId len][clientId][appKey
            // len][appKey][extra len][extra]. Any exception, such as a length running past the
            // array, silently stops decoding, and fields not yet reached keep their earlier
            // values.
            int length = ByteCodec.readByte(data, 0);
            this.appId = new String(data, 1, length, "utf-8");
            int offset = length + 1;
            length = ByteCodec.readByte(data, offset);
            offset++;
            this.clientId = new String(data, offset, length, "utf-8");
            offset += length;
            length = ByteCodec.readByte(data, offset);
            offset++;
            this.appKey = new String(data, offset, length, "utf-8");
            offset += length;
            length = ByteCodec.readByte(data, offset);
            this.extra = new String(data, offset + 1, length, "utf-8");
        } catch (Exception e) {
        }
    }

    @Override
    public byte[] encode() {
        byte[] clientIdBytes = this.clientId.getBytes();
        byte[] appIdBytes = this.appId.getBytes();
        byte[] appKeyBytes = this.appKey.getBytes();
        byte[] extraBytes = this.extra.getBytes();
        // The four extra bytes are one length byte per field. For example, appId "ab", clientId
        // "xyz" and empty appKey and extra give 2+3+0+0+4 = 9 bytes.
        byte[] result = new byte[clientIdBytes.length + appIdBytes.length + appKeyBytes.length + extraBytes.length + 4];
        ByteCodec.writeByte(appIdBytes.length, result, 0);
        System.arraycopy(appIdBytes, 0, result, 1, appIdBytes.length);
        int offset = appIdBytes.length + 1;
        ByteCodec.writeByte(clientIdBytes.length, result, offset);
        offset++;
        System.arraycopy(clientIdBytes, 0, result, offset, clientIdBytes.length);
        offset += clientIdBytes.length;
        ByteCodec.writeByte(appKeyBytes.length, result, offset);
        offset++;
        System.arraycopy(appKeyBytes, 0, result, offset, appKeyBytes.length);
        offset += appKeyBytes.length;
        ByteCodec.writeByte(extraBytes.length, result, offset);
        // The extra bytes start one past their length byte, so offset is not advanced separately.
        System.arraycopy(extraBytes, 0, result, offset + 1, extraBytes.length);
        return result;
    }
}
