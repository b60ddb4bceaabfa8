package com.torleren.unifi.fragment;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewInjector.Binder {

    @Override
    public final void bind(ViewInjector.Finder paramFinder, Object paramTarget, KeyEvent.Callback paramSource) {
        HomeFragment paramT = (HomeFragment) paramTarget;
        paramT.tvPackageName = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.tv_package_name,
                "field 'tvPackageName'"));
        paramT.tvClickToView = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource,
                R.id.tv_click_to_view, "field 'tvClickToView'"));
        paramT.ivDot = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.iv_dot,
                "field 'ivDot'"));
        paramT.rlPrompts = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource,
                R.id.rl_prompts, "field 'rlPrompts'"));
        paramT.back = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.back, "field 'back'"));
        paramT.toolbarTitle = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource,
                R.id.toolbar_title, "field 'toolbarTitle'"));
        paramT.toolbarLogo = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource,
                R.id.toolbar_logo, "field 'toolbarLogo'"));
        paramT.toolbar = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.toolbar,
                "field 'toolbar'"));
        paramT.recyclerView = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource,
                R.id.recycler_view, "field 'recyclerView'"));
        // The only optional lookup, so swipeLayout may be null if the layout lacks swipe_layout.
        // onRefresh checks for this.
        paramT.swipeLayout = ViewInjector.Finder.castView(paramFinder.findView(paramSource,
                R.id.swipe_layout));
        paramT.mLetterShow = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.letter_show,
                "field 'mLetterShow'"));
        paramT.mSidebar = ViewInjector.Finder.castView(paramFinder.findRequiredView(paramSource, R.id.sidebar,
                "field 'mSidebar'"));
    }

    @Override
    public final void unbind(Object paramTarget) {
        HomeFragment paramT = (HomeFragment) paramTarget;
        paramT.tvPackageName = null;
        paramT.tvClickToView = null;
        paramT.ivDot = null;
        paramT.rlPrompts = null;
        paramT.back = null;
        paramT.toolbarTitle = null;
        paramT.toolbarLogo = null;
        paramT.toolbar = null;
        paramT.recyclerView = null;
        paramT.swipeLayout = null;
        paramT.mLetterShow = null;
        paramT.mSidebar = null;
    }

}
