/*
 * Fills the view fields of a MyBalanceActivity from its layout, looking up each by resource id and
 * casting it to the field's type, and clears the same five fields in unbind. The ids differ from
 * the field names in places, such as swipe_target for recyclerView and back for mBack.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
        // The Object target is cast once so the fields can be assigned.
        MyBalanceActivity activity = (MyBalanceActivity) target;
        View view;
        view = finder.findRequiredView(source,  R.id.swipe_to_load, "field 'swipeToLoadLayout'");
        activity.swipeToLoadLayout = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.swipe_target, "field 'recyclerView'");
        activity.recyclerView = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.back, "field 'mBack'");
        activity.mBack = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.toolbar_title, "field 'mToolbarTitle'");
        activity.mToolbarTitle = ButterKnife.Finder.castView(view);
        view = finder.findRequiredView(source,  R.id.tvLoadMore, "field 'tvLoadMore'");
        activity.tvLoadMore = ButterKnife.Finder.castView(view);
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, leaving no view references on the target.
        target.swipeToLoadLayout = null;
        target.recyclerView = null;
        target.mBack = null;
        target.mToolbarTitle = null;
        target.tvLoadMore = null;
    }
}
