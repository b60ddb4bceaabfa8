package app.core;

/** Callback for a Clearable or a changed ObservedTarget; each implementer overrides the one it handles. */
interface Listener {
    default void apply(Clearable clearable) {
    }

    default void onTargetChanged(ObservedTarget target) {
    }
}
