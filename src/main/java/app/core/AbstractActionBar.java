/*
 * Declares the action bar operations a window needs, for a subclass to supply. Only
 * onConfigurationChanged has a body, and it does nothing, so subclasses override it only if they
 * react to configuration changes.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * The action bar calls that ToolbarActionBar answers for its window.
 */
public abstract class AbstractActionBar {

    public abstract Context getContext();

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setDisplayShowCustomEnabled(boolean showCustom);

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public abstract void setWindowTitle(CharSequence title);

    public abstract boolean requestDecorFocus();

    public abstract int getDisplayOptions();

    public abstract boolean isShowingTitle();

    public abstract boolean showOverflowMenu();

    public abstract boolean hideOverflowMenu();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent ev);

    /**
     * This method has package access, so any concrete subclass must be declared in app.core to
     * implement it.
     */
    abstract void cancelPendingUpdates();

    public abstract void onMenuVisibilityChanged(boolean isVisible);
}
