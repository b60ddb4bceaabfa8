/*
 * Re-reads both card fields after any edit, not only the edited one, so the submit state reflects
 * whichever field changed.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * Enables the toolbar submit action only while the ICCID (spaces left out) has 19 or 20
 * characters and the PUK has 8.
 */
public final class RegisterCardInputWatcher implements TextWatcher {
    private RegisterCardActivity activity;

    public RegisterCardInputWatcher(RegisterCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int iccidLength = activity.mSimEditText.getText().toString().replace(" ", "").length();
        // Spaces are stripped from the PUK as well, so "1234 5678" counts as 8.
        int pukLength = activity.mPukEditText.getText().toString().replace(" ", "").length();
        // A 20-digit ICCID typed as five space-separated groups of four counts as 20 and passes;
        // 18 or 21 digits disable the action.
        activity.rightText.setEnabled(iccidLength >= 19 && iccidLength <= 20 && pukLength == 8);
    }
}
