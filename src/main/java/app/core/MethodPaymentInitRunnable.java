package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;

/**
 * When run, dismisses the payment screen's progress indicator.
 */
public final class MethodPaymentInitRunnable implements Runnable {

    private MethodPaymentActivity activity;

    public MethodPaymentInitRunnable(MethodPaymentActivity activity) {
        this.activity = activity;

    }

    public final void run() {
        MethodPaymentActivity.dismissProgress(activity);
    }
}
