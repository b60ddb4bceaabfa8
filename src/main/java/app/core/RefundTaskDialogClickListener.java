/*
 * Dialog button listener that finishes the activity held by its RefundRequestTask, whichever
 * button index it receives.
 */
package app.core;

import android.content.DialogInterface;

final class RefundTaskDialogClickListener implements DialogInterface.OnClickListener {
    private RefundRequestTask refundTask;

    RefundTaskDialogClickListener(RefundRequestTask task) {
        refundTask = task;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        refundTask.activity.finish();
    }
}
