package app.core;

import android.view.View;

/**
 * Click listener of generated view binders: takes one click per frame, so a double tap runs
 * doClick once, then hands the click to doClick.
 */
public abstract class BinderClickListener extends DebouncingClickListener {
    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public void onClick(View view) {
        if (enabled) {
            enabled = false;
            view.post(ENABLE_AGAIN);
            doClick(view);
        }
    }

    public abstract void doClick(View view);
}
