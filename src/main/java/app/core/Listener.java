package app.core;

/** Callback for a Clearable or a changed Target2; each implementer overrides the one it handles. */
interface Listener {
    default void apply(Clearable clearable) {
    }

    default void onTargetChanged(Target2 target) {
    }
}
