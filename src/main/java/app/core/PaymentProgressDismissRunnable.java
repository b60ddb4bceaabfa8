/*
 * Wraps dismissProgress as a Runnable so it can be run later for the activity captured at
 * construction.
 */
package app.core;

import com.torleren.unifi.activity.PaymentActivity;

/**
 * When run, calls PaymentActivity.dismissProgress for the held activity.
 */
public final class PaymentProgressDismissRunnable implements Runnable {
    private PaymentActivity activity;

    public PaymentProgressDismissRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentActivity.dismissProgress(this.activity);
    }
}
