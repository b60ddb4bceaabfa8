package app.core;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's page-tracking facade (the SDK is not served by any registry).
 * Every call is a no-op.
 */
public final class AnalyticsAgent {
    private AnalyticsAgent() {
    }

    public static void pageStart(String page) {
    }

    public static void pageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
