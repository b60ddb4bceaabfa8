/*
 * Stores per-SIM settings in the app's shared preferences, and its instances also serve as a plain
 * data holder. Each static save method opens the "preferences" file through getPreferences and
 * writes one value under a key made of a fixed prefix plus the ICC ID, so each SIM card gets its
 * own entry. Instances carry bytes, a name, a list, a label and an index range; the static methods
 * never touch them.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;

public final class ApnPreferences {
    private static Context appContext;
    public Integer rowId;
    public Object payload;
    public Integer count;
    public ArrayList entries;
    public String name;
    public byte[] bytes;
    public int endIndex;
    public String label;
    public int startIndex;

    public ApnPreferences() {
    }

    @SuppressLint("InlinedApi")
    public static SharedPreferences getPreferences() {
        // The application's context of this start (a test host starts the app more than once).
        appContext = AppState.appContext;
        int flags = Context.MODE_APPEND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            flags |= Context.MODE_MULTI_PROCESS;
        }
        return appContext.getSharedPreferences("preferences", flags);
    }

    /**
     * The key is the prefix joined to the ICC ID, so iccId "123" writes "local_apn123", and a null
     * iccId becomes "local_apnnull". apply() queues the write without blocking the caller.
     */
    public static void saveLocalApn(String localApn, String iccId) {
        getPreferences().edit().putString("local_apn" + iccId, localApn).apply();
    }

    public static void saveLocalHplmn(String localHplmn, String iccId) {
        getPreferences().edit().putString("local_hplmn" + iccId, localHplmn).apply();
    }

    public static void saveRefundDate(String iccId, long refundDate) {
        getPreferences().edit().putLong("refund_date" + iccId, refundDate).apply();
    }


    public ApnPreferences(byte[] bytes, String name, ArrayList entries, String label) {
        // Marks the range as unset by passing -1 for both startIndex and endIndex.
        this(bytes, name, entries, label, -1, -1);
    }

    public ApnPreferences(byte[] bytes, String name, ArrayList entries, String label, int startIndex, int endIndex) {
        this.bytes = bytes;
        this.name = name;
        this.entries = entries;
        this.label = label;
        this.endIndex = endIndex;
        this.startIndex = startIndex;
    }
}
