/*
 * Receiver that refreshes the order state on the order detail screen when SIM info reports slot 0
 * with a positive subscription. It does nothing if AppState shows polling has already started.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class SimStateReceiver extends BroadcastReceiver {
  private OrderDetailActivity activity;

  public SimStateReceiver(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    // Missing extras default to -1. Slot 0 with subscription 3 triggers a refresh; slot 1, or a
    // missing subscription, is ignored.
    int slot = intent.getIntExtra("slot", -1);
    int sub = intent.getIntExtra("subscription", -1);
    if (slot == 0 && sub > 0) {
      if (!AppState.pollingStarted) {
        OrderDetailActivity.refreshOrderState(activity);
      }
    }
  }
}
