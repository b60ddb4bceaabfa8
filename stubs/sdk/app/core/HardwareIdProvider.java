package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for the analytics SDK's IMEI provider (no registry serves the SDK). */
final class HardwareIdProvider extends IdProvider {
    private final Context context;

    HardwareIdProvider(Context context) {
        super("imei");
        this.context = context;
    }

    @Override
    public String readId() {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
