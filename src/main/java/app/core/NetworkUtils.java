/*
 * Checks device connectivity and sends an asynchronous probe request.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    /**
     * Resolved once at class initialization, so AppState.appContext must already be set when this
     * class is first used.
     */
    private static ConnectivityManager connectivityManager = (ConnectivityManager) AppState.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    public static boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or it is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void pingBaidu(Callback callback) {
        // Sends a GET to a fixed public HTTPS page; the outcome arrives only through callback.
        HttpUtils.getAsync("https://www.baidu.com/", callback);
    }
}
