package app.core;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * OK in the give-up dialog: closes the dialog and leaves the card screen.
 */
public final class RegisterCardDialogConfirm implements DialogFactory.OkCallback {
    private RegisterCardActivity activity;

    public RegisterCardDialogConfirm(RegisterCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(DialogController controller) {
        controller.dismiss();
        activity.finish();
    }
}
