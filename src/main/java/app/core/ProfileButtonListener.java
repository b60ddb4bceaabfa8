package app.core;

import android.view.View;

import com.torleren.unifi.fragment.ProfileFragment;

/**
 * Account row of the profile tab: copies the account number to the clipboard.
 */
public final class ProfileButtonListener implements View.OnClickListener {
    private ProfileFragment fragment;

    public ProfileButtonListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ClipboardHelper.copyToClipboard(ProfileFragment.getAccountNumber(fragment));
    }
}
