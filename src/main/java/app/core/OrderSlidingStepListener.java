package app.core;

import com.torleren.unifi.activity.OrderDetailSlidingActivity;

public final class OrderSlidingStepListener implements DialogFactory.ChoiceCallback {
  private OrderDetailSlidingActivity activity;

  public OrderSlidingStepListener(OrderDetailSlidingActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChoice(int choice) {
    // Only choice 0 submits the refund. Any other choice does nothing.
    if (choice == 0) {
      OrderDetailSlidingActivity.submitRefund(activity);
    }
  }
}
