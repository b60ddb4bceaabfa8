package app.core;

import android.view.View;

/** Told when a view's animation starts, ends or is cancelled. */
interface AnimationCallback {
    void onStart(View view);

    void onEnd(View view);

    void onCancel(View view);
}
