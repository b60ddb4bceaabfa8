package app.core;

/** Builds the transition for one load. */
public interface TransitionFactory<R> {
    Transition<R> build(boolean suppressed, boolean enabled);
}
