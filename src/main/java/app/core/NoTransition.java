/*
 * Transition that does nothing and returns false, shared as a single instance. Its factory returns
 * that instance for every request, whatever the flags.
 */
package app.core;

public final class NoTransition<R> implements Transition<R> {
    private static final NoTransitionFactory FACTORY = new NoTransitionFactory<>();
    private static final NoTransition<?> INSTANCE = new NoTransition<>();

    public static NoTransitionFactory getFactory() {
        return NoTransition.FACTORY;
    }

    public static NoTransition getInstance() {
        return NoTransition.INSTANCE;
    }

    @Override
    public final boolean transition(Object resource, Transition.Callback callback) {
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        public NoTransitionFactory() {
            super();
        }

        @Override
        public final Transition<R> build(boolean suppressed, boolean enabled) {
            // The unchecked cast holds for any R because transition ignores its arguments.
            return (Transition<R>) NoTransition.INSTANCE;
        }
    }

}
