package app.core;

import com.torleren.unifi.activity.PaymentActivity;

/**
 * Runnable that, when run, passes its stored PaymentActivity to PaymentActivity.payWechat, so that
 * call can be posted or scheduled.
 */
public final class WechatPayRunnable implements Runnable {
    private PaymentActivity activity;

    public WechatPayRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentActivity.payWechat(activity);
    }
}
