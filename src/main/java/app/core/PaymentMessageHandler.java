/*
 * Resets the payment method views for every message it receives, ignoring the message's what and
 * contents. It runs on the thread of the Looper the handler is bound to.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.torleren.unifi.activity.MethodPaymentActivity;

// 支付处理
public final class PaymentMessageHandler extends Handler {

    // 支付活动
    private MethodPaymentActivity activity;

    public PaymentMessageHandler(MethodPaymentActivity act) {
        this.activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        MethodPaymentActivity.resetPayMethodViews(activity);
    }
}
