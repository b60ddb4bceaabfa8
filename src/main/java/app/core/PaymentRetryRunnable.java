package app.core;

import com.torleren.unifi.activity.PaymentActivity;

/**
 * When run, calls PaymentActivity.payAlipay for the held activity.
 */
public final class PaymentRetryRunnable implements Runnable {
    private PaymentActivity activity;

    public PaymentRetryRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentActivity.payAlipay(activity);
    }
}
