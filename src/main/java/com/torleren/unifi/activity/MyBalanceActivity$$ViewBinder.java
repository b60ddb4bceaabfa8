package com.torleren.unifi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;
import app.core.SwipeToLoadLayout;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements ButterKnife.ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
        MyBalanceActivity activity = (MyBalanceActivity) target;
        View view;
        view = (View) finder.findRequiredView(source,  R.id.swipe_to_load, "field 'swipeToLoadLayout'");
        activity.swipeToLoadLayout = (SwipeToLoadLayout) ButterKnife.Finder.castView(view);
        // recyclerView is taken from the swipe_target id, not recycler_view.
        view = (View) finder.findRequiredView(source,  R.id.swipe_target, "field 'recyclerView'");
        activity.recyclerView = (RecyclerView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.back, "field 'mBack'");
        activity.mBack = (ImageView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.toolbar_title, "field 'mToolbarTitle'");
        activity.mToolbarTitle = (TextView) ButterKnife.Finder.castView(view);
        view = (View) finder.findRequiredView(source,  R.id.tvLoadMore, "field 'tvLoadMore'");
        activity.tvLoadMore = (TextView) ButterKnife.Finder.castView(view);
    }

    /**
     * Sets all five bound fields to null. A field added above must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        MyBalanceActivity activity = (MyBalanceActivity) target;
        activity.swipeToLoadLayout = null;
        activity.recyclerView = null;
        activity.mBack = null;
        activity.mToolbarTitle = null;
        activity.tvLoadMore = null;
    }
}
