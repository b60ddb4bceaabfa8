/*
 * Plays a view animation as the transition for a loaded resource: each call asks the factory for a
 * fresh AlphaAnimation and starts it on the callback's view. The resource itself is left for the
 * caller to display.
 */
package app.core;

import android.view.View;
import android.view.animation.AlphaAnimation;

public final class AnimationTransition<R> implements Transition<R> {
    interface AnimationProvider {
        AlphaAnimation getAnimation();
    }

    private final AnimationFactories.AnimationFactory animationFactory;

    @Override
    public final boolean transition(R resource, Transition.Callback callback) {
        View view = callback.getView();
        if(view != null) {
            view.clearAnimation();
            view.startAnimation(this.animationFactory.getAnimation());
        }

        return false;
    }

    AnimationTransition(AnimationFactories.AnimationFactory animationFactory) {
        super();
        this.animationFactory = animationFactory;
    }
}
