package app.core;

import android.content.DialogInterface;

/**
 * Cancelling the camera-denied dialog finishes the capture screen, like its OK button.
 */
final class CaptureCancelListener implements DialogInterface.OnCancelListener {
    private CaptureActivity captureActivity;

    CaptureCancelListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        captureActivity.finish();
    }
}
