package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the analytics SDK's generated-id provider (no registry serves the SDK): a UUID kept in preferences. */
final class GeneratedIdProvider extends IdProvider {
    private final Context context;

    GeneratedIdProvider(Context context) {
        super("uuid");
        this.context = context;
    }

    @Override
    public String readId() {
        SharedPreferences prefs = StorageHelper.getPrefs(context);
        String id = prefs.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
