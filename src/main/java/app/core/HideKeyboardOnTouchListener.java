/*
 * Touch listener that hides the soft keyboard when a finger goes down on the view, but only if the
 * fragment's activity has a focused view attached to a window.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torleren.unifi.fragment.BaseFragment;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    private BaseFragment fragment;

    public HideKeyboardOnTouchListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(event.getAction() == MotionEvent.ACTION_DOWN && this.fragment.getActivity().getCurrentFocus() != null && this.fragment.getActivity().getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
