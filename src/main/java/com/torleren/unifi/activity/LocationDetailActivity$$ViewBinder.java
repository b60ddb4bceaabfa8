package com.torleren.unifi.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SwipeLayout;
import app.core.ButterKnife;

public class LocationDetailActivity$$ViewBinder<T extends LocationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
        LocationDetailActivity activity = (LocationDetailActivity) target;
        View view;
        // Each lookup is cast to the field's declared type; a view of another type in the layout
        // fails with ClassCastException. Each label names the field filled on the next line.
        view = (View) finder.findRequiredView(source,  R.id.anim_toolbar, "field 'animToolbar'");
        activity.animToolbar = (Toolbar) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.recycler_view, "field 'recyclerView'");
        activity.recyclerView = (RecyclerView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.swipe_layout, "field 'swipeLayout'");
        activity.swipeLayout = (SwipeLayout) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.toolbar_title, "field 'toolbarTitle'");
        activity.toolbarTitle = (TextView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.small_logo, "field 'smallLogo'");
        activity.smallLogo = (ImageView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.back, "field 'back'");
        activity.back = (ImageView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.back2, "field 'back2'");
        activity.back2 = (ImageView) ButterKnife.Finder.castView(view);
    }

    /**
     * Sets the same seven fields to null. Any field added above must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        LocationDetailActivity activity = (LocationDetailActivity) target;
        activity.animToolbar = null;
        activity.recyclerView = null;
        activity.swipeLayout = null;
        activity.toolbarTitle = null;
        activity.smallLogo = null;
        activity.back = null;
        activity.back2 = null;
    }
}
