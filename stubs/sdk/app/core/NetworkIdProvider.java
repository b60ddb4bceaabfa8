package app.core;

import android.content.Context;

/** Stand-in for the analytics SDK's Wi-Fi MAC provider (no registry serves the SDK). */
final class NetworkIdProvider extends IdProvider {
    private final Context context;

    NetworkIdProvider(Context context) {
        super("mac");
        this.context = context;
    }

    @Override
    public String readId() {
        return Util.mcId(context);
    }
}
