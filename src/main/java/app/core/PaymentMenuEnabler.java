package app.core;

import android.os.Handler;
import android.os.Looper;

import com.torleren.unifi.activity.PaymentActivity;

/**
 * Told when the connectivity probe answers (off the main thread): enables the WeChat and Alipay
 * rows of the payment list on the main thread.
 */
public final class PaymentMenuEnabler implements Callback {
    private PaymentActivity activity;

    public PaymentMenuEnabler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimerTick() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentActivity.getPaymentListView(activity).setEnableItem(0, 1);
            }
        });
    }
}
