package com.igexin.base.core.log;

import android.util.Log;

/** Stand-in for the push SDK's logger (no registry serves the SDK): writes to the Android log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("push", message);
    }
}
