package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics SDK's id-store helper (no registry serves the SDK). encode and decode
 * hand values back as given, so the SDK's hidden names stay hidden.
 */
final class Util {
    private Util() {
    }

    static String encode(String value) {
        return value;
    }

    static String decode(String value) {
        return value;
    }

    static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    /** A mid is valid once it is set to something other than the "0" of a new TrackingInfo. */
    static boolean isValid(String mid) {
        return isNotEmpty(mid) && !"0".equals(mid);
    }

    static String uiId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String mcId(Context context) {
        try {
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    static void putSafe(JSONObject json, String key, String value) throws JSONException {
        if (isNotEmpty(value)) {
            json.put(key, value);
        }
    }
}
