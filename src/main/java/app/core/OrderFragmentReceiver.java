package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.fragment.OrderFragment;

/**
 * Local broadcasts of the orders tab: a scan result fills the ICCID field, every other action
 * (orders, registration, suggested plans, operator plan) rebuilds the list.
 */
public final class OrderFragmentReceiver extends BroadcastReceiver {
    private OrderFragment fragment;

    public OrderFragmentReceiver(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("redtea.scan.finish".equals(intent.getAction())) {
            this.fragment.iccidInput.setText(intent.getStringExtra("iccid"));
            return;
        }
        this.fragment.refreshData();
    }
}
