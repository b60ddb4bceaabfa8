/*
 * Returns a per-install random key, cached in memory and persisted in private shared preferences.
 * The first call with nothing stored hashes a random UUID with AppState.md5Sign, saves it and
 * returns it; later calls return the same value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class VKeyRandom {
    /**
     * Empty means not loaded yet; the getter fills it from preferences or a new value.
     */
    private static String cachedRandom = "";

    /**
     * Synchronized on the class, so concurrent first calls cannot each generate and store a
     * different value.
     */
    public static synchronized String getVKeyRandom(Context context) {
        // The stored value is read only when the cache is empty, and a new one is generated only
        // when preferences also hold nothing.
        if (TextUtils.isEmpty(cachedRandom) && TextUtils.isEmpty(cachedRandom = context.getSharedPreferences("alipay_vkey_random", Context.MODE_PRIVATE).getString("random", ""))) {
            // If md5Sign returns null, null is returned and nothing is saved, so the next call
            // retries.
            cachedRandom = AppState.md5Sign(UUID.randomUUID().toString());
            if (cachedRandom != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("alipay_vkey_random", Context.MODE_PRIVATE).edit();
                if (editor != null) {
                    // Clearing removes every other key in this preferences file before the single
                    // value is written.
                    editor.clear();
                    editor.putString("random", cachedRandom);
                    // commit writes synchronously, so the value is on disk before it is returned.
                    editor.commit();
                }
            }
        }

        return cachedRandom;
    }
}
