/*
 * Sets and clears the three tab view fields of a MainActivity for the view injector: bind looks
 * each one up by its id in the given source, and unbind sets all three back to null.
 */
package com.torleren.unifi;

import android.view.KeyEvent;

import app.core.ViewInjector;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewInjector.Binder {
    @Override
    public final void unbind(Object target) {
        MainActivity mainActivity = (MainActivity) target;
        mainActivity.tabHome = null;
        mainActivity.tabOrder = null;
        mainActivity.tabProfile = null;
    }

    /**
     * Each lookup passes the field's name as a description next to the id, and every call sets all
     * three fields.
     */
    @Override
    public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
        MainActivity mainActivity = (MainActivity) target;
        mainActivity.tabHome = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome'");
        mainActivity.tabOrder = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
        mainActivity.tabProfile = finder.findRequiredView(source, R.id.tab_profile, "field 'tabProfile'");
    }
}
