package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.torleren.unifi.activity.ProblemSubmitActivity;

/**
 * Run shortly after the feedback form opens: puts the cursor in the problem text and shows the
 * keyboard for it.
 */
public final class ProblemKeyboardRunnable implements Runnable {
    private ProblemSubmitActivity activity;

    public ProblemKeyboardRunnable(ProblemSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.problem_text.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.problem_text, 0);
    }
}
