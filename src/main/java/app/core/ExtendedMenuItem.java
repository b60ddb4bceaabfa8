/*
 * Menu item contract that restates the platform MenuItem methods for action views and
 * show-as-action, and adds a getter and setter for a MenuActionProvider plus an action-expand
 * listener setter. The two added setters return ExtendedMenuItem, so calls on them can be chained.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;

public interface ExtendedMenuItem extends MenuItem {
    // MenuItem interface - explicitly declare all methods
    @Override
    boolean collapseActionView();
    
    @Override
    boolean expandActionView();
    
    @Override
    View getActionView();
    
    @Override
    boolean isActionViewExpanded();
    
    @Override
    MenuItem setActionView(int resId);
    
    @Override
    MenuItem setActionView(View view);
    
    @Override
    void setShowAsAction(int actionEnum);
    
    @Override
    MenuItem setShowAsActionFlags(int actionEnum);
    
    // Extended methods
    MenuActionProvider getSupportActionProvider();
    ExtendedMenuItem setSupportActionProvider(MenuActionProvider provider);
    ExtendedMenuItem setSupportOnActionExpandListener(MenuItem.OnActionExpandListener listener);
}
