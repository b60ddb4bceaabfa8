/*
 * Refreshes an order-detail holder when a broadcast reports a positive subscription in SIM slot 0,
 * unless AppState says polling has started.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class SimSlotReceiver extends BroadcastReceiver {
    private OrderDetailViewHolder orderDetailHolder;

    public SimSlotReceiver(OrderDetailViewHolder orderDetailViewHolder) {
        orderDetailHolder = orderDetailViewHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int slot = intent.getIntExtra("slot", -1);
        int subscription = intent.getIntExtra("subscription", -1);

        // Missing extras default to -1 and are ignored. Only slot 0 with a subscription above 0
        // goes on, and it refreshes only when polling has not started.
        if (slot != 0 || subscription <= 0) {
            return;
        } else if (!AppState.pollingStarted) {
            orderDetailHolder.refresh();
        }
    }
}
