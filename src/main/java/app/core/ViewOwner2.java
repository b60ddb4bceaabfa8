package app.core;

import android.view.View;

/** Owner of a view that is redrawn on refresh. */
class ViewOwner2 {
    View view;

    static void refresh(ViewOwner2 owner) {
        owner.view.invalidate();
    }
}
