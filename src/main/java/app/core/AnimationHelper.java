/*
 * Holds shared interpolator instances and two linear interpolation helpers for animations. It also
 * has an Animation listener base with empty callbacks, so subclasses override only the events they
 * need.
 */
package app.core;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationHelper {
    static {
        new LinearInterpolator();
    }

    public static final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator =
            new DecelerateInterpolator();

    AnimationHelper() {
    }

    /**
     * Returns startValue at fraction 0 and endValue at 1, and fractions outside 0..1 extrapolate;
     * e.g. lerp(10, 20, 0.25) gives 12.5.
     */
    static float lerp(final float startValue, final float endValue, final float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    /**
     * Only the scaled difference is rounded before the start is added; e.g. lerpInt(10, 13, 0.5)
     * rounds 1.5 to 2 and returns 12.
     */
    static int lerpInt(final int startValue, final int endValue, final float fraction) {
        return Math.round((endValue - startValue) * fraction) + startValue;
    }

    static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(final Animation animation) {
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
    }
}
