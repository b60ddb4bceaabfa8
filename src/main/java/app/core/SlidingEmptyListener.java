/*
 * Choice callback for the sliding order screen that ignores every choice.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailSlidingActivity;

public final class SlidingEmptyListener implements DialogFactory.ChoiceCallback {
  private OrderDetailSlidingActivity activity;

  public SlidingEmptyListener(OrderDetailSlidingActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChoice(int choice) {
  }
}
