/*
 * Finishes the capture activity when the view it is attached to is clicked; CaptureActivity
 * attaches it to its close view.
 */
package app.core;

import android.view.View;

final class CaptureCloseClickListener implements View.OnClickListener {
    private CaptureActivity captureActivity;

    CaptureCloseClickListener(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public final void onClick(View view) {
        captureActivity.finish();
    }
}
