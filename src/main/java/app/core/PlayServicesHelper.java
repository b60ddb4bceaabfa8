/*
 * Maps Google Play services availability and error codes to store intents that may resolve them. A
 * single eager instance is exposed, but the work happens in static methods. getAvailabilityCode
 * reports the availability status, substituting 18 when an update may be underway.
 * getErrorResolutionIntent turns codes 1, 2, 3 and 42 into intents, adding a key string for the
 * first two.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PlayServicesHelper {

    /**
     * Read once at class load, so later changes in PlayServicesUtil are not seen.
     */
    private static int clientVersion = PlayServicesUtil.versionCode;
    private static final PlayServicesHelper instance = new PlayServicesHelper();

    PlayServicesHelper() {
    }

    /**
     * Missing parts leave their dashes in place; with client version 5, no account and no context
     * the result is gcore_5---.
     */
    private static String buildKey(Context context, String accountName) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_").append(clientVersion).append("-");
        if (!TextUtils.isEmpty(accountName)) {
            sb.append(accountName);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            try {
                sb.append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // version code is left out when the package cannot be found
            }
        }
        return sb.toString();
    }

    public static PlayServicesHelper getInstance() {
        return instance;
    }

    public static int getAvailabilityCode(Context context) {
        int availability = PlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Only a possible update replaces the raw code with 18.
        if (PlayServicesUtil.isPossiblyUpdating(context, availability)) {
            return 18;
        }
        return availability;
    }

    public static Intent getErrorResolutionIntent(Context context, int errorCode, String accountName) {
        String gmsPackage = "com.google.android.gms";
        // Any other code returns null, so callers must check before starting the intent.
        switch (errorCode) {
            case 1:
            case 2:
                return StoreIntents.marketIntent(gmsPackage, buildKey(context, accountName));
            case 3:
                return StoreIntents.appDetailsIntent(gmsPackage);
            case 42:
                return StoreIntents.defaultIntent();
            default:
                return null;
        }
    }
}
