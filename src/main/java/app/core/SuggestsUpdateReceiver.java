/*
 * Reloads the plans on the after-pay screen when the suggestion-update broadcast arrives; other
 * actions delivered to it are ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.activity.AfterPayActivity;

// 建议更新接收器
public final class SuggestsUpdateReceiver extends BroadcastReceiver {
    // 支付后活动
    private AfterPayActivity activity;

    public SuggestsUpdateReceiver(AfterPayActivity act) {
        this.activity = act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("redtea.suggests_update".equals(intent.getAction())) {
            activity.refreshPlans();
        }
    }
}
