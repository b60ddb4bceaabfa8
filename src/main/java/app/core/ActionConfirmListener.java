/*
 * Dialog OK callback that only closes the dialog passed to it when the user confirms; nothing else
 * happens on OK.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class ActionConfirmListener implements DialogFactory.OkCallback {
  private OrderDetailActivity activity;

  public ActionConfirmListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onOk(DialogController dialog) {
    dialog.dismiss();
  }
}
