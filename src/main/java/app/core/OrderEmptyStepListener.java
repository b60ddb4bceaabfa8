/*
 * Choice and dismiss callback for the order detail screen that does nothing for either event, so a
 * dialog using it simply closes.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderEmptyStepListener implements DialogFactory.ChoiceCallback, DismissListener {
  private OrderDetailActivity activity;

  public OrderEmptyStepListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChoice(int choice) {
  }

  /**
   * Closing the dialog is ignored too.
   */
  @Override public final void onDismiss(DialogController dialog) {
  }
}
