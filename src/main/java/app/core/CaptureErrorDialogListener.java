/*
 * Finishes the capture activity whichever button index the dialog reports; CaptureActivity uses it
 * for the OK button of its camera error dialog.
 */
package app.core;

import android.content.DialogInterface;

final class CaptureErrorDialogListener implements DialogInterface.OnClickListener {
    private CaptureActivity captureActivity;

    CaptureErrorDialogListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        captureActivity.finish();
    }
}
