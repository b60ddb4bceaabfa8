package app.core;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * Told when the give-up dialog closes; the card screen stays as it is.
 */
public final class RegisterCardDialogCallback implements DismissListener {
    public RegisterCardDialogCallback(RegisterCardActivity activity) {
    }

    @Override
    public final void onDismiss(DialogController dialog) {
    }
}
