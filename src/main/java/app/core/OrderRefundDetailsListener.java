/*
 * Dismiss listener that opens the refund details on the order detail screen each time its dialog
 * closes.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderRefundDetailsListener implements DismissListener {
  private OrderDetailActivity activity;

  public OrderRefundDetailsListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDismiss(DialogController dialog) {
    OrderDetailActivity.showRefundDetails(activity);
  }
}
