package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the screen that registered it when a payment succeeds ("redtea.pay_succ").
 */
public class PayReceiver extends BroadcastReceiver {
    private final Activity activity;

    public PayReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
