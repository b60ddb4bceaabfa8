/*
 * Forwards an animator's start, end and cancel events to a callback, passing the view given at
 * construction instead of the animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewAnimatorListener extends AnimatorListenerAdapter {
    final AnimationCallback callback;
    final View view;

    ViewAnimatorListener(AnimationCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android normally follows a cancel with an end event, so the callback sees both.
        this.callback.onCancel(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.onEnd(this.view);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.callback.onStart(this.view);
    }
}
