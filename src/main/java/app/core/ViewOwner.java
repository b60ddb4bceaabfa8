package app.core;

import android.view.View;

/** Owner of a target view that is laid out again once two of its views have changed. */
class ViewOwner {
    View target;

    static void handleViews(View target, View view, View otherView) {
        target.requestLayout();
    }
}
