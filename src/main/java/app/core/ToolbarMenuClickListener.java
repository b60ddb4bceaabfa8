package app.core;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;

/**
 * Hands a ToolbarActionBar's menu item clicks to its window callback as options-panel selections.
 */
final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    private final ToolbarActionBar bar;

    ToolbarMenuClickListener(ToolbarActionBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return bar.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }
}
