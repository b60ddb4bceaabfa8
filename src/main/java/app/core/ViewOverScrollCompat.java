/*
 * Reads a View's over-scroll mode, one of the View.OVER_SCROLL_* constants.
 */
package app.core;

import android.view.View;

class ViewOverScrollCompat {
    public static int getOverScrollMode(View view) {
        return view.getOverScrollMode();
    }
}
