package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.torleren.unifi.activity.ProblemSubmitActivity;

/**
 * Dims the submit text of the feedback form while the problem text is blank. It stays clickable,
 * so a blank submit still gets its message.
 */
public final class ProblemTextWatcher implements TextWatcher {
    private ProblemSubmitActivity activity;

    public ProblemTextWatcher(ProblemSubmitActivity activity) {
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
        activity.right_text.setAlpha(s.toString().trim().length() == 0 ? 0.5f : 1f);
    }
}
