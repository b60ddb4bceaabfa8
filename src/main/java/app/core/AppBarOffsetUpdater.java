/*
 * Drives an app bar's vertical offset from a value animator. On each animation frame, the
 * animator's current value is pushed into the bar's behavior as its top-and-bottom offset.
 */
package app.core;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public final class AppBarOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final AppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinator;
    final AppBarLayout appBarLayout;

    public AppBarOffsetUpdater(final AppBarLayout.Behavior behavior,
                               final CoordinatorLayout coordinator, final AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinator = coordinator;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // The animator must produce Integer values, for example from ofInt, or this cast fails on
        // every frame.
        behavior.setTopAndBottomOffset((Integer) animator.getAnimatedValue());
    }
}
