/*
 * Base for a provider that supplies the action view of a menu item and reports visibility changes
 * to a single registered listener. Subclasses must create the view; the defaults declare no
 * submenu, visible, not overriding item visibility, and no default action.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class MenuActionProvider {
    private VisibilityListener visibilityListener;
    private SubUiVisibilityListener subUiVisibilityListener;
    private final Context context;

    public interface SubUiVisibilityListener {
        void onSubUiVisibilityChanged();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    public MenuActionProvider(Context context) {
        this.context = context;
    }

    /**
     * By default this returns whatever the subclass's onCreateActionView() gives.
     */
    public View onCreateActionView(MenuItem forItem) {
        // Ignores the item and delegates to the no-argument overload, so subclasses need only
        // implement that one.
        return onCreateActionView();
    }

    public boolean hasSubMenu() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean overridesItemVisibility() {
        return false;
    }

    /**
     * Returning false leaves the default action to the caller.
     */
    public boolean onPerformDefaultAction() {
        return false;
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
    }

    /**
     * With no listener registered the change is silently dropped.
     */
    public void dispatchVisibilityChanged(boolean isVisible) {
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(isVisible);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setSubUiVisibilityListener(SubUiVisibilityListener listener) {
        this.subUiVisibilityListener = listener;
    }

    /**
     * Drops both listeners, so later dispatchVisibilityChanged calls do nothing until a new
     * listener is set.
     */
    public void reset() {
        this.subUiVisibilityListener = null;
        this.visibilityListener = null;
    }

    public abstract View onCreateActionView();
}
