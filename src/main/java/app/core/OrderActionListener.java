/*
 * Dismiss listener that acts when a dialog closes. It opens the refund dialog for option state 1
 * and the resume dialog for option state 2, the values set by OrderButtonClickListener's refund
 * branch.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderActionListener implements DismissListener {
  private OrderDetailActivity activity;

  public OrderActionListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDismiss(DialogController dialog) {
    // Any other state, including one that was never set, does nothing.
    switch (OrderDetailActivity.getOptionState(activity)) {
      case 1:
        OrderDetailActivity.showRefundDialog(activity);
        break;
      case 2:
        OrderDetailActivity.showResumeDialog(activity);
        break;
    }
  }
}
