/*
 * Runnable that, when run, passes its stored PaymentActivity to PaymentActivity.payAlipay, so that
 * call can be posted or scheduled.
 */
package app.core;

import com.torleren.unifi.activity.PaymentActivity;

public final class AlipayPayRunnable implements Runnable {
    private PaymentActivity activity;

    public AlipayPayRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentActivity.payAlipay(activity);
    }
}
