package app.core;

import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * The card screen's back arrow: asks before giving up, as the back key does.
 */
public final class RegisterCardBackListener implements View.OnClickListener {
    private RegisterCardActivity activity;

    public RegisterCardBackListener(RegisterCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterCardActivity.promptGiveUp(activity);
    }
}
