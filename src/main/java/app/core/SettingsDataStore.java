/*
 * Keeps the encoded record as one string entry in the system settings table, usable only when the
 * app holds the write-settings permission.
 */
package app.core;

import android.content.Context;

public final class SettingsDataStore extends DataStore {



    public SettingsDataStore(Context context) {
        super(context);
    }

    @Override
    protected final void write(String data) {
        synchronized(this) {
            android.provider.Settings.System.putString(context.getContentResolver(),
                    Util.decode(""),data);
        }
    }

    @Override
    protected final String read() {
        synchronized(this) {
            // Returns null when the entry has not been set.
            return android.provider.Settings.System.getString(
                    context.getContentResolver(), Util.decode(""));
        }
    }

    @Override
    protected final boolean isAvailable() {
        return Util.hasPermission(context,"android.permission.WRITE_SETTINGS");
    }

}
