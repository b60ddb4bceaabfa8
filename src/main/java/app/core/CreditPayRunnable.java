/*
 * Wraps one activity so opening credit pay can be queued wherever a Runnable is accepted; the
 * activity is fixed at construction.
 */
package app.core;

import com.torleren.unifi.activity.PaymentActivity;

/**
 * When run, calls PaymentActivity.openCreditPay for the held activity.
 */
public final class CreditPayRunnable implements Runnable {
    private PaymentActivity activity;

    public CreditPayRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentActivity.openCreditPay(this.activity);
    }
}
