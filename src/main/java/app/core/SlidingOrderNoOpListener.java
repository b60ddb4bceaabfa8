package app.core;

import com.torleren.unifi.activity.SlidingOrderDetailActivity;

/**
 * OK of the refund prompt of SlidingOrderDetailActivity: the prompt only informs.
 */
public final class SlidingOrderNoOpListener implements DialogFactory.ChoiceCallback {
  private SlidingOrderDetailActivity activity;

  public SlidingOrderNoOpListener(SlidingOrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Every choice is ignored.
   */
  @Override public final void onChoice(int choice) {
  }
}
