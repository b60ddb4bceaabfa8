package app.core;

/**
 * Stand-in for the analytics SDK's page-tracking facade (the SDK is not served by any registry).
 * Every call is a no-op.
 */
public final class PageStatistics {
    private PageStatistics() {
    }

    public static void pageStart(String page) {
    }

    public static void pageEnd(String page) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
