package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;

/**
 * Timer callback that sends an empty message 0 to the activity's pay callback handler, so each
 * timer tick reaches that handler as a message.
 */
public final class PayStatusPollListener implements Callback {
    private MethodPaymentActivity activity;

    public PayStatusPollListener(MethodPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimerTick() {
        MethodPaymentActivity.getPayCallback(this.activity).sendEmptyMessage(0);
    }
}
