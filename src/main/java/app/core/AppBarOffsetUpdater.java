package app.core;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public final class AppBarOffsetUpdater implements AnimatorCompat.AnimatorUpdateListener {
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
    public final void onAnimationUpdate(final AnimatorCompat animator) {
        behavior.setHeaderTopBottomOffset(coordinator, appBarLayout, animator.getAnimatedValue(),
                Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}
