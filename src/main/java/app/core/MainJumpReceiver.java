/*
 * Switches the main activity to a given tab when its jump broadcast arrives; other actions are
 * ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.MainActivity;

// 主页跳转广播接收
public final class MainJumpReceiver extends BroadcastReceiver {

    // 主页活动
    private MainActivity activity;

    public MainJumpReceiver(MainActivity act) {
        this.activity = act;
    }

    @Override
    public final void onReceive(Context c, Intent intent) {
        if ("redtea.main_jump".equals(intent.getAction())) {
            // A broadcast without the page extra switches to position 0.
            int position = intent.getIntExtra("page", 0);
            MainActivity.switchTab(activity, position);
        }
    }
}
