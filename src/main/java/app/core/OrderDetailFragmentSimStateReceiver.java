/*
 * Receiver that refreshes the order detail state only when a SIM state broadcast reports slot 0
 * with a positive subscription id and polling has not started. Missing extras default to -1 and
 * are ignored.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.fragment.OrderDetailFragment;

public final class OrderDetailFragmentSimStateReceiver extends BroadcastReceiver {
    private OrderDetailFragment fragment;

    public OrderDetailFragmentSimStateReceiver(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int slot = intent.getIntExtra("slot", -1);
        int subscription = intent.getIntExtra("subscription", -1);
        if(slot == 0 && subscription > 0 && !AppState.pollingStarted) {
            this.fragment.updateOrderState();
        }
    }
}
