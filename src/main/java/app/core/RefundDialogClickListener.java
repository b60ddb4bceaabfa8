/*
 * OK handler for the refund result dialog. It finishes the order detail screen held by the refund
 * request, whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

final class RefundDialogClickListener implements DialogInterface.OnClickListener {
  private RefundRequest refundRequest;

  RefundDialogClickListener(RefundRequest refundRequest) {
    this.refundRequest = refundRequest;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    refundRequest.activity.finish();
  }
}
