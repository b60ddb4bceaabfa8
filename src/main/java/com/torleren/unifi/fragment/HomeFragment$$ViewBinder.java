/*
 * Fills HomeFragment's view fields from a layout source and clears them again. bind looks up each
 * view by id through the given Finder and casts it to the field's type, while unbind sets each of
 * those fields back to null. Both methods handle the same twelve fields, so a view added to one
 * must also be added to the other, or a field is left stale or unset.
 */
package com.torleren.unifi.fragment;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewInjector.Binder {

    @Override
    public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
        // target is cast to HomeFragment directly; the type parameter T plays no part in the
        // lookup.
        HomeFragment fragment = (HomeFragment) target;
        // Each required lookup gets the id and a quoted field description along with it, naming
        // the field that the result fills.
        fragment.tvPackageName = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.tv_package_name,
                "field 'tvPackageName'"));
        fragment.tvClickToView = ViewInjector.Finder.castView(finder.findRequiredView(source,
                R.id.tv_click_to_view, "field 'tvClickToView'"));
        fragment.ivDot = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.iv_dot,
                "field 'ivDot'"));
        fragment.rlPrompts = ViewInjector.Finder.castView(finder.findRequiredView(source,
                R.id.rl_prompts, "field 'rlPrompts'"));
        fragment.back = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
        fragment.toolbarTitle = ViewInjector.Finder.castView(finder.findRequiredView(source,
                R.id.toolbar_title, "field 'toolbarTitle'"));
        fragment.toolbarLogo = ViewInjector.Finder.castView(finder.findRequiredView(source,
                R.id.toolbar_logo, "field 'toolbarLogo'"));
        fragment.toolbar = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'"));
        fragment.recyclerView = ViewInjector.Finder.castView(finder.findRequiredView(source,
                R.id.recycler_view, "field 'recyclerView'"));
        // swipeLayout alone is looked up with findView and no description rather than
        // findRequiredView; HomeFragment.onRefresh null-checks this field before using it.
        fragment.swipeLayout = ViewInjector.Finder.castView(finder.findView(source,
                R.id.swipe_layout));
        fragment.mLetterShow = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.letter_show,
                "field 'mLetterShow'"));
        fragment.mSidebar = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.sidebar,
                "field 'mSidebar'"));
    }

    /**
     * Mirrors bind field for field, so after this HomeFragment holds none of the views it was
     * given.
     */
    @Override
    public final void unbind(Object target) {
        HomeFragment fragment = (HomeFragment) target;
        fragment.tvPackageName = null;
        fragment.tvClickToView = null;
        fragment.ivDot = null;
        fragment.rlPrompts = null;
        fragment.back = null;
        fragment.toolbarTitle = null;
        fragment.toolbarLogo = null;
        fragment.toolbar = null;
        fragment.recyclerView = null;
        fragment.swipeLayout = null;
        fragment.mLetterShow = null;
        fragment.mSidebar = null;
    }

}
