/*
 * Click handler for the toolbar back button; any click finishes the activity that owns the
 * toolbar.
 */
package app.core;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    private BaseToolbarActivity activity;

    BackButtonClickListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
