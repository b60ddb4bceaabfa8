package app.core;

import com.torleren.unifi.activity.SlidingOrderDetailActivity;

/**
 * OK of the refund details dialog of SlidingOrderDetailActivity: submits the refund.
 */
public final class SlidingOrderOptionListener implements DialogFactory.ChoiceCallback {
  private SlidingOrderDetailActivity activity;

  public SlidingOrderOptionListener(SlidingOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChoice(int choice) {
    // Only choice 0 submits the refund. Any other choice does nothing.
    if (choice == 0) {
      SlidingOrderDetailActivity.submitRefund(activity);
    }
  }
}
