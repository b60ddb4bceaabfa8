/*
 * Fills the view fields of a LocationDetailActivity from its inflated layout, looking up each by
 * resource id and casting it to the field's type, and clears the same fields in unbind. The text
 * passed with each lookup names the field it is meant for.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class LocationDetailActivity$$ViewBinder<T extends LocationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
        // bind receives the target as a plain Object, so it is cast once here before the fields
        // are assigned.
        LocationDetailActivity activity = (LocationDetailActivity) target;
        View view;
        // The field names in these description strings match the fields set on the next line, so a
        // lookup failure can be traced to the right field.
        view = finder.findRequiredView(source,  R.id.anim_toolbar, "field 'animToolbar'");
        activity.animToolbar = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.recycler_view, "field 'recyclerView'");
        activity.recyclerView = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.swipe_layout, "field 'swipeLayout'");
        activity.swipeLayout = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.toolbar_title, "field 'toolbarTitle'");
        activity.toolbarTitle = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.small_logo, "field 'smallLogo'");
        activity.smallLogo = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.back, "field 'back'");
        activity.back = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.back2, "field 'back2'");
        activity.back2 = ButterKnife.Finder.castView(view);
    }

    @Override
    public void unbind(T activity) {
        // unbind nulls exactly the seven fields bind set, so the activity holds no view references
        // once it is unbound.
        activity.animToolbar = null;
        activity.recyclerView = null;
        activity.swipeLayout = null;
        activity.toolbarTitle = null;
        activity.smallLogo = null;
        activity.back = null;
        activity.back2 = null;
    }
}
