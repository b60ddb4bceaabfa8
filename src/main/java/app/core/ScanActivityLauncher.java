package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens the barcode scanner for the card number; the result comes back to the activity's
 * onActivityResult (request code 0), as OrderNavigateClickListener does for the orders tab.
 */
public final class ScanActivityLauncher implements View.OnClickListener {
    private Activity activity;

    public ScanActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 0);
    }
}
