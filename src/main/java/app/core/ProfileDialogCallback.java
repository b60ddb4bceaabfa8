package app.core;

import com.torleren.unifi.fragment.ProfileFragment;

/**
 * Dismiss listener of the profile tab's change-SIM dialog. Nothing is left to do when it closes:
 * the tab redraws when the registration screen returns.
 */
public final class ProfileDialogCallback implements DismissListener {
    private ProfileFragment fragment;

    public ProfileDialogCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogController dialog) {
    }
}
