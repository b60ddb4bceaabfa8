/*
 * Click listener that hands its stored NoNetLayoutActivity to AppUtils.openSettings; the clicked
 * view is not read.
 */
package app.core;

import android.view.View;

/**
 * On click, opens the settings screen through AppUtils.openSettings.
 */
final class NoNetSettingsClickListener implements View.OnClickListener {
    private NoNetLayoutActivity activity;

    NoNetSettingsClickListener(NoNetLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openSettings(this.activity);
    }
}
