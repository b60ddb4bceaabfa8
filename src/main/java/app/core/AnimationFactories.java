package app.core;

/** Holder of the animation factory type that AnimationTransition runs. */
final class AnimationFactories {
    private AnimationFactories() {
    }

    interface AnimationFactory extends AnimationTransition.AnimationProvider {
    }
}
