package app.core;

import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * Submits the card number and PUK; shared by the toolbar action and the submit button.
 */
public final class RegisterCardSubmitListener implements View.OnClickListener {
    private RegisterCardActivity activity;

    public RegisterCardSubmitListener(RegisterCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterCardActivity.submitCard(activity);
    }
}
