/*
 * Supplies the transition for a request. When the transition is suppressed or not enabled, it
 * returns NoTransition's shared instance; otherwise it returns one AnimationTransition, built on
 * first use and reused by every later call.
 */
package app.core;

public final class AnimationTransitionFactory<R> implements TransitionFactory<R> {
    private final AnimationFactories.AnimationFactory animationFactory;

    private AnimationTransition animationTransition;

    @Override
    public final Transition<R> build(boolean suppressed, boolean enabled) {
        if((suppressed) || (!enabled)) {
            return NoTransition.getInstance();
        }

        if(this.animationTransition == null) {
            this.animationTransition = new AnimationTransition<>(this.animationFactory);
        }

        return this.animationTransition;
    }

    AnimationTransitionFactory(AnimationFactories.AnimationFactory animationFactory) {
        super();
        this.animationFactory = animationFactory;
    }
}
