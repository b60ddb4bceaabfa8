/*
 * Flags the host as animating while an animation runs. When the animation ends, it clears the flag
 * and sets the host's owner to GONE.
 */
package app.core;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener extends AnimationHelper.AnimationListenerAdapter {
    final AnimatedHost host;
    final boolean visible;
    final FloatingActionButton.OnVisibilityChangedListener listener;

    VisibilityAnimationListener(final AnimatedHost host) {
        this.host = host;
        // This is fixed at false, so every end callback passes false as the second argument of
        // setVisibility.
        visible = false;
        listener = null;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        host.animating = true;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        host.animating = false;
        host.owner.setVisibility(View.GONE, visible);
    }
}
