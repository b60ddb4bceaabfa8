package app.core;

import android.view.View;

/**
 * On click, opens the settings screen through AppUtils.openSettings.
 */
final class OrderRefundClickListener implements View.OnClickListener {
    private NoNetLayoutActivity refundHolder;

    OrderRefundClickListener(NoNetLayoutActivity activity) {
        this.refundHolder = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openSettings(this.refundHolder);
    }
}
