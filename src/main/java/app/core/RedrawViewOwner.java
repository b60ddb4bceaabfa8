package app.core;

import android.view.View;

/** Owner of a view that is redrawn on refresh. */
class RedrawViewOwner {
    View view;

    static void refresh(RedrawViewOwner owner) {
        owner.view.invalidate();
    }
}
