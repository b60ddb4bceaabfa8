package app.core;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page-tracking facade (the SDK is not served by any registry).
 * Every call is a no-op.
 */
public final class StatisticsAgent {
    private StatisticsAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
