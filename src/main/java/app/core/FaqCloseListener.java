/*
 * Closes the FAQ screen on click by finishing the activity the listener was built with.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.FaqActivity;

public final class FaqCloseListener implements View.OnClickListener {
    private FaqActivity activity;

    public FaqCloseListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
