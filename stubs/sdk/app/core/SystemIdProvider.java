package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for the analytics SDK's IMSI provider (no registry serves the SDK). */
final class SystemIdProvider extends IdProvider {
    private final Context context;

    SystemIdProvider(Context context) {
        super("imsi");
        this.context = context;
    }

    @Override
    public String readId() {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }
}
