package app.core;

/**
 * Decides, when the activation progress ends, whether the order's profile is live: the SIM now
 * answers with an IMSI that the app received for an order (stored as IMSI → order id).
 */
public final class ActivationChecker {

    private ActivationChecker() {
    }

    /** 1 when the current IMSI belongs to a provisioned order, else 0. */
    public static int check() {
        String imsi = TelephonyHelper.getSubscriberId();
        if (!TelephonyHelper.isInvalidSubscriberId(imsi)
                && ApnPreferences.getPreferences().getInt(imsi, 0) > 0) {
            return 1;
        }
        return 0;
    }
}
