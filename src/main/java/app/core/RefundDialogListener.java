/*
 * Finishes the order detail activity held by the refund request when a dialog button is clicked,
 * whichever button it is.
 */
package app.core;

import android.content.DialogInterface;

final class RefundDialogListener implements DialogInterface.OnClickListener {
    private SlidingOrderRefundRequest parent;

    RefundDialogListener(SlidingOrderRefundRequest parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.activity.finish();
    }
}
