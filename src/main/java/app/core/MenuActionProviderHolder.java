/*
 * Exposes a menu action provider, typed as Object so callers cast it to the kind they expect.
 */
package app.core;

public interface MenuActionProviderHolder {
    Object getMenuActionProvider();
}
