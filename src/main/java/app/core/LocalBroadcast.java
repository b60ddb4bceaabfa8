/*
 * Each getInstance call builds a new wrapper around the LocalBroadcastManager the support library
 * returns for that context, and every method passes straight to that manager, so two wrappers act
 * on the same receivers.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-process broadcasts: a thin wrapper over the support library's LocalBroadcastManager.
 * Receivers run on the main thread; register/unregister/post are the same calls under short names.
 */
public final class LocalBroadcast {
    private final LocalBroadcastManager manager;

    private LocalBroadcast(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * A new wrapper is made each call, so compare wrappers by what they do, never by identity.
     */
    public static LocalBroadcast getInstance(Context context) {
        return new LocalBroadcast(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Returns the manager's result, true when at least one registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /**
     * The short names call the long ones and behave the same.
     */
    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregister(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public boolean post(Intent intent) {
        return sendBroadcast(intent);
    }
}
