package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PlayServicesHelper {

    private static int clientVersion = PlayServicesUtil.versionCode;
    private static final PlayServicesHelper instance = new PlayServicesHelper();

    PlayServicesHelper() {
    }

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
        int isGooglePlayServicesAvailable = PlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (PlayServicesUtil.isPossiblyUpdating(context, isGooglePlayServicesAvailable)) {
            return 18;
        }
        return isGooglePlayServicesAvailable;
    }

    public static Intent getErrorResolutionIntent(Context context, int i, String str) {
        String str2 = "com.google.android.gms";
        switch (i) {
            case 1:
            case 2:
                return StoreIntents.marketIntent(str2, buildKey(context, str));
            case 3:
                return StoreIntents.appDetailsIntent(str2);
            case 42:
                return StoreIntents.defaultIntent();
            default:
                return null;
        }
    }
}
