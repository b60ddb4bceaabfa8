package app.core;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's advertising-id lookup (no registry serves the SDK). Ad services
 * are not rebuilt, so there is no advertising id.
 */
final class IdfaUtils {
    private IdfaUtils() {
    }

    static String getIdfa(Context context) {
        return null;
    }
}
