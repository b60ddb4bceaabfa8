/*
 * Click handler for the toolbar's left text; any click finishes the owning activity, as the back
 * button does.
 */
package app.core;

import android.view.View;

final class LeftTextClickListener implements View.OnClickListener {
    private BaseToolbarActivity activity;

    LeftTextClickListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
