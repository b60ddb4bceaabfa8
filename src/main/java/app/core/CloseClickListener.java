package app.core;

import android.view.View;

import com.torleren.unifi.activity.ChooseSortTypeActivity;

/**
 * Close button of the sort chooser: leaves it with the same slide as the back key.
 */
public final class CloseClickListener implements View.OnClickListener {
    private ChooseSortTypeActivity activity;

    public CloseClickListener(ChooseSortTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseSortTypeActivity.finishWithSlideOut(activity);
    }
}
