/*
 * Keeps the encoded record under a single key in the app's default shared preferences. This store
 * is always treated as available, so it is the one that works without extra permissions.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class PreferencesDataStore extends DataStore {

    public PreferencesDataStore(Context context) {
        super(context);
    }


    @Override
    protected final void write(String data) {
        synchronized (this) {
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putString(Util.decode(""), data);
            // commit writes synchronously, so write returns only after the preferences have been
            // stored.
            editor.commit();
        }
    }

    @Override
    protected final String read() {
        synchronized (this) {
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            // Null is returned when the key has never been written.
            return preferences.getString(Util.decode(""), null);
        }
    }

    @Override
    protected final boolean isAvailable() {
        return true;
    }


}
