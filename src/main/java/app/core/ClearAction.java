/*
 * Listener that empties whatever Clearable it receives by calling its clear method.
 */
package app.core;

final class ClearAction implements Listener {
    @Override
    public final void apply(Clearable clearable) {
        clearable.clear();
    }
}
