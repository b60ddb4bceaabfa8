package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' availability check (its client library is not on the class
 * path): 0 when the services' package is installed, 1 (missing) otherwise; 18 means updating.
 */
final class PlayServicesUtil {
    static final int versionCode = 12451000;

    private PlayServicesUtil() {
    }

    static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    static boolean isPossiblyUpdating(Context context, int code) {
        return code == 18;
    }
}
