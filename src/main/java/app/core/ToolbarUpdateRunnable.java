package app.core;

import android.support.v7.view.menu.MenuBuilder;
import android.view.Window;

/**
 * Rebuilds a ToolbarActionBar's options menu through its window callback; the bar posts it.
 */
final class ToolbarUpdateRunnable implements Runnable {
    private final ToolbarActionBar bar;

    ToolbarUpdateRunnable(ToolbarActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        MenuBuilder menu = bar.ensureMenu();
        menu.stopDispatchingItemsChanged();
        try {
            menu.clear();
            // A callback that creates or prepares no menu leaves it empty.
            if (!bar.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !bar.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                menu.clear();
            }
        } finally {
            menu.startDispatchingItemsChanged();
        }
    }
}
