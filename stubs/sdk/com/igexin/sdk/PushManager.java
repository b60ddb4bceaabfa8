package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point (no registry serves the SDK). initialize gives this
 * install a client id, kept across starts, and hands it to the app's push receiver; deliver hands a
 * pushed payload to the same receiver. Both go out as the broadcast ACTION whose extras carry
 * "action" (10002 client id, 10001 payload) like the SDK's own messages.
 */
public class PushManager {
    public static final String ACTION = "com.igexin.sdk.PUSH_MESSAGE";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", clientId);
        send(context, extras);
    }

    /** Delivers a pushed message (its payload bytes, the JSON the app reads) to the app. */
    public void deliver(Context context, byte[] payload) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload);
        send(context, extras);
    }

    private static void send(Context context, Bundle extras) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtras(extras));
    }
}
