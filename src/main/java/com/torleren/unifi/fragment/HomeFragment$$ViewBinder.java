package com.torleren.unifi.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SideIndexBar;
import app.core.SwipeLayout;
import app.core.ViewInjector;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewInjector.Binder {

    @Override
    public final void bind(ViewInjector.Finder paramFinder, Object paramTarget, KeyEvent.Callback paramSource) {
        HomeFragment paramT = (HomeFragment) paramTarget;
        paramT.tvPackageName = ((TextView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.tv_package_name,
                "field 'tvPackageName'")));
        paramT.tvClickToView = ((TextView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource,
                R.id.tv_click_to_view, "field 'tvClickToView'")));
        paramT.ivDot = ((ImageView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.iv_dot,
                "field 'ivDot'")));
        paramT.rlPrompts = ((RelativeLayout) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource,
                R.id.rl_prompts, "field 'rlPrompts'")));
        paramT.back = ((ImageView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.back, "field 'back'")));
        paramT.toolbarTitle = ((TextView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource,
                R.id.toolbar_title, "field 'toolbarTitle'")));
        paramT.toolbarLogo = ((ImageView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource,
                R.id.toolbar_logo, "field 'toolbarLogo'")));
        paramT.toolbar = ((Toolbar) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.toolbar,
                "field 'toolbar'")));
        paramT.recyclerView = ((RecyclerView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource,
                R.id.recycler_view, "field 'recyclerView'")));
        // The only optional lookup, so swipeLayout may be null if the layout lacks swipe_layout.
        // onRefresh checks for this.
        paramT.swipeLayout = ((SwipeLayout) ViewInjector.Finder.castView((View) paramFinder.findView(paramSource,
                R.id.swipe_layout)));
        paramT.mLetterShow = ((TextView) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.letter_show,
                "field 'mLetterShow'")));
        paramT.mSidebar = ((SideIndexBar) ViewInjector.Finder.castView((View) paramFinder.findRequiredView(paramSource, R.id.sidebar,
                "field 'mSidebar'")));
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
