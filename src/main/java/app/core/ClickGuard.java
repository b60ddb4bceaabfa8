/*
 * Debounces clicks across the app: a call is allowed only if more than 800 ms have passed since
 * the previous call, whether that call was allowed or not.
 */
package app.core;

public final class ClickGuard {
    private static long lastClickTime = 0L;

    public static synchronized boolean allowClick() {
        long now = System.currentTimeMillis();
        boolean allow = (now - lastClickTime) > 800L;
        // Every call resets the timer, so taps at 0, 500, 1000 and 1900 ms give allow, refuse,
        // refuse, allow.
        lastClickTime = now;
        return allow;
    }
}
