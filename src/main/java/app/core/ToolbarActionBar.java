/*
 * Presents a Toolbar as the activity's action bar. It wraps the toolbar in a ToolbarWidgetWrapper
 * and routes its window callbacks through ToolbarWindowCallback, which builds a themed list panel
 * for the options menu. ensureMenu installs the menu callbacks lazily, exactly once, before the
 * menu is handed out. showOverflowMenu and cancelPendingUpdates share menuInvalidator: the first
 * queues it for the next animation frame, the second removes it. Nested classes relay menu open,
 * close and mode changes to the window callback with the matching feature id.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.WindowCallbackWrapper;
import android.support.v7.view.menu.ListMenuPresenter;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ToolbarWidgetWrapper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torleren.unifi.R;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.PlanModel;

import java.util.ArrayList;

public final class ToolbarActionBar extends AbstractActionBar {
    /**
     * Read by onMenuVisibilityChanged; the shown code adds no entries.
     */
    private ArrayList<Object> listeners = new ArrayList();
    /**
     * Guards ensureMenu so the callbacks are installed on the wrapper once.
     */
    private boolean menuInitialized;
    /**
     * Created lazily by onCreatePanelView and reused after that; null until the options panel is
     * first built.
     */
    ListMenuPresenter listMenuPresenter;
    /**
     * Last menu visibility reported, so repeated reports of the same state are skipped.
     */
    private boolean menuShown;
    /**
     * Posted by showOverflowMenu and removed by cancelPendingUpdates.
     */
    private final Runnable menuInvalidator = new ToolbarUpdateRunnable(this);
    /**
     * Set on the first successful panel prepare and not cleared in this class, so setMenuPrepared
     * runs once.
     */
    boolean panelPrepared;
    private final Toolbar.OnMenuItemClickListener menuClickListener;
    ToolbarWidgetWrapper toolbarWrapper;
    ToolbarWindowCallback windowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        menuClickListener = new ToolbarMenuClickListener(this);

        // The wrapper must exist before the window callback is attached to it and before the title
        // is set.
        this.toolbarWrapper = new ToolbarWidgetWrapper(toolbar, false);
        this.windowCallback = new ToolbarWindowCallback(callback);
        this.toolbarWrapper.setWindowCallback(this.windowCallback);
        toolbar.setOnMenuItemClickListener(this.menuClickListener);
        this.toolbarWrapper.setTitle(title);
    }

    @Override
    public final Context getContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    @Override
    public final void setDisplayShowCustomEnabled(boolean showCustom) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    final MenuBuilder ensureMenu() {
        if (!this.menuInitialized) {
            // A second install is skipped so the wrapper keeps the same callback instances.
            this.toolbarWrapper.setMenuCallbacks(new MenuPresenterCallback(), new ToolbarMenuCallback());
            this.menuInitialized = true;
        }
        return (MenuBuilder) this.toolbarWrapper.getMenu();
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        this.toolbarWrapper.setTitle(title);
    }

    @Override
    public final boolean requestDecorFocus() {
        ViewGroup targetView = this.toolbarWrapper.getViewGroup();
        // Returns false when there is no view or it already has focus, so true means focus was
        // requested.
        if (targetView == null || targetView.hasFocus()) {
            return false;
        }
        targetView.requestFocus();
        return true;
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.getDisplayOptions();
    }

    @Override
    public final boolean isShowingTitle() {
        // True only in standard navigation mode; list and tab modes return false.
        return this.toolbarWrapper.getNavigationMode() == ActionBar.NAVIGATION_MODE_STANDARD;
    }

    @Override
    public final boolean showOverflowMenu() {
        // Removing any pending run first keeps at most one queued; the method returns true whether
        // or not the runnable does anything.
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
        ViewCompat.postOnAnimation(this.toolbarWrapper.getViewGroup(), this.menuInvalidator);
        return true;
    }

    @Override
    public final boolean hideOverflowMenu() {
        // Returns true only when an overflow menu was actually showing and got hidden.
        if (this.toolbarWrapper.isOverflowMenuShowing()) {
            this.toolbarWrapper.hideOverflowMenu();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent ev) {
        // Reports the shortcut as handled only when a menu item took it.
        Menu menu = ensureMenu();
        if (menu != null) {
            // Any keyboard type other than NUMERIC selects qwerty shortcuts. A null event loads the
            // map of the virtual keyboard.
            menu.setQwertyMode(KeyCharacterMap.load(ev != null ? ev.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD).getKeyboardType() != KeyCharacterMap.NUMERIC);
            // Flags of 0 ask for the shortcut to run with no extra behaviour.
            return menu.performShortcut(keyCode, ev, 0);
        }
        return false;
    }

    @Override
    final void cancelPendingUpdates() {
        // Removes a run queued by showOverflowMenu that has not happened yet.
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
    }

    @Override
    public final void onMenuVisibilityChanged(boolean isVisible) {
        // Acts only when the visibility differs from the last reported value.
        if (isVisible != this.menuShown) {
            this.menuShown = isVisible;
            int size = this.listeners.size();
            for (int i = 0; i < size; i ++) {
                this.listeners.get(i);
            }
        }
    }

    public final class MenuPresenterCallback implements MenuPresenter.Callback {
        /**
         * Re-entry guard for onCloseMenu.
         */
        private boolean isDispatching;

        private MenuPresenterCallback() {
        }

        @Override
        public final boolean onOpenSubMenu(MenuBuilder subMenu) {
            // Returning false when there is no window callback leaves the submenu to the caller.
            if (ToolbarActionBar.this.windowCallback == null) {
                return false;
            }
            ToolbarActionBar.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
            return true;
        }

        @Override
        public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            // If dismissing popups leads back into this method, the flag makes the nested call
            // return at once, so onPanelClosed is reported once per close.
            if (!this.isDispatching) {
                this.isDispatching = true;
                ToolbarActionBar.this.toolbarWrapper.dismissPopupMenus();
                if (ToolbarActionBar.this.windowCallback != null) {
                    ToolbarActionBar.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
                this.isDispatching = false;
            }
        }

        /**
         * Builds an id suffix from AppState.getIccid(). A 19-character value gives its last 6
         * characters plus "F", a 20-character value gives its last 7, and any other length gives
         * "". For example, a 19-character value ending in "123456" yields "123456F", which is 7
         * characters long, the same as the 20-character case.
         */
        public static String getIdSuffix() {
            String iccid = AppState.getIccid();
            return iccid.length() == 19 ? iccid.substring(iccid.length() - 6) + "F" : iccid.length() == 20 ? iccid.substring(iccid.length() - 7) : "";
        }
    }

    public final class ToolbarSubMenuCallback implements MenuPresenter.Callback {
        private ToolbarSubMenuCallback() {
        }

        @Override
        public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            if (ToolbarActionBar.this.windowCallback != null) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(Window.FEATURE_OPTIONS_PANEL, menu);
            }
        }

        @Override
        public final boolean onOpenSubMenu(MenuBuilder subMenu) {
            if (!(subMenu != null || ToolbarActionBar.this.windowCallback == null)) {
                ToolbarActionBar.this.windowCallback.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, subMenu);
            }
            return true;
        }
    }

    public final class ToolbarMenuCallback implements MenuBuilder.Callback {
        private ToolbarMenuCallback() {
        }

        @Override
        public final void onMenuModeChange(MenuBuilder menu) {
            if (ToolbarActionBar.this.windowCallback != null) {
                if (ToolbarActionBar.this.toolbarWrapper.isOverflowMenuShowing()) {
                    ToolbarActionBar.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                } else if (ToolbarActionBar.this.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    ToolbarActionBar.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
            }
        }

        @Override
        public final boolean onMenuItemSelected(MenuBuilder unused, MenuItem item) {
            // Always returns false, so the selection is left unconsumed for other handlers.
            return false;
        }

        /**
         * Returns true at the first plan whose netstandard contains "4G". A null model, a null
         * plan array or an empty one gives false. For example, plans with "3G" and "4G LTE" return
         * true on the second plan without looking further.
         */
        public static boolean hasFourGPlan(LocationModel locationModel) {
            boolean is4GPlan = false;
            int i = 0;
            if (!(locationModel == null || locationModel.dataPlans == null || locationModel.dataPlans.length <= 0)) {
                PlanModel[] dataPlans = locationModel.dataPlans;
                int length = dataPlans.length;
                while (i < length) {
                    PlanModel dataPlan = dataPlans[i];
                    String netstandard = dataPlan.netstandard;
                    // An empty or null netstandard counts as not 4G.
                    is4GPlan = !TextUtils.isEmpty(netstandard) && netstandard.contains("4G");

                    if (is4GPlan) {
                        return true;
                    }
                    i++;
                }
            }
            return false;
        }
    }

    final class ToolbarWindowCallback extends WindowCallbackWrapper {
        public ToolbarWindowCallback(Window.Callback wrapped) {
            super(wrapped);
        }

        /**
         * Only the options panel gets a list panel built from the toolbar menu. Other ids, and a
         * failed prepare or open, fall through to the wrapped callback.
         */
        @Override
        public final View onCreatePanelView(int featureId) {
            switch (featureId) {
                case Window.FEATURE_OPTIONS_PANEL:
                    MenuBuilder menuBuilder = (MenuBuilder) ToolbarActionBar.this.toolbarWrapper.getMenu();
                    if (onPreparePanel(featureId, null, menuBuilder) && onMenuOpened(featureId, menuBuilder)) {
                        ToolbarActionBar toolbarActionBar = ToolbarActionBar.this;
                        // The list presenter is created once and reused on later calls.
                        if (toolbarActionBar.listMenuPresenter == null && (menuBuilder instanceof MenuBuilder)) {
                            // The panel theme starts as a copy of the context theme, then gets the
                            // popup theme if one is set, then the panel list theme or, failing
                            // that, the compact menu style.
                            Context context = toolbarActionBar.toolbarWrapper.getContext();
                            TypedValue typedValue = new TypedValue();
                            Resources.Theme newTheme = context.getResources().newTheme();
                            newTheme.setTo(context.getTheme());
                            newTheme.resolveAttribute(R.attr.actionBarPopupTheme, typedValue, true);
                            if (typedValue.resourceId != 0) {
                                newTheme.applyStyle(typedValue.resourceId, true);
                            }
                            newTheme.resolveAttribute(R.attr.panelMenuListTheme, typedValue, true);
                            if (typedValue.resourceId != 0) {
                                newTheme.applyStyle(typedValue.resourceId, true);
                            } else {
                                newTheme.applyStyle(R.style.Theme_AppCompat_CompactMenu, true);
                            }
                            // Theme id 0 gives a wrapper with no theme of its own; its theme is
                            // then overwritten with the one built above.
                            Context contextThemeWrapper = new ContextThemeWrapper(context, 0);
                            contextThemeWrapper.getTheme().setTo(newTheme);
                            toolbarActionBar.listMenuPresenter = new ListMenuPresenter(contextThemeWrapper, R.layout.abc_list_menu_item_layout);
                            toolbarActionBar.listMenuPresenter.setCallback(toolbarActionBar.new ToolbarSubMenuCallback());
                            // The menu holds the presenter only weakly, so it does not keep it
                            // alive. Adding it marks the menu's structure changed, so the menu
                            // rebuilds its items for the new presenter.
                            menuBuilder.addMenuPresenter(toolbarActionBar.listMenuPresenter, menuBuilder.getContext());
                        }
                        if (menuBuilder != null && toolbarActionBar.listMenuPresenter != null) {
                            // Returns a view only when the presenter has items, so an empty menu
                            // yields no panel.
                            if (toolbarActionBar.listMenuPresenter.getAdapter().getCount() > 0) {
                                return (View) toolbarActionBar.listMenuPresenter.getMenuView(toolbarActionBar.toolbarWrapper.getViewGroup());
                            }
                            return null;
                        }
                        return null;
                    }
                    // A failed prepare or open falls through to the wrapped callback.
                    break;
            }
            return super.onCreatePanelView(featureId);
        }

        @Override
        public final boolean onPreparePanel(int featureId, View view, Menu menu) {
            boolean isPrepared = super.onPreparePanel(featureId, view, menu);
            // Tells the wrapper the menu is prepared only on the first successful prepare.
            if (isPrepared && !ToolbarActionBar.this.panelPrepared) {
                ToolbarActionBar.this.toolbarWrapper.setMenuPrepared();
                ToolbarActionBar.this.panelPrepared = true;
            }
            return isPrepared;
        }
    }
}
