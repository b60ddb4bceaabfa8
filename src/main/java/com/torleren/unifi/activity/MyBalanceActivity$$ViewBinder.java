package com.torleren.unifi.activity;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;
import app.core.uff98;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> implements u4ae.If  {
    @Override
    public void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source) {
        MyBalanceActivity activity = (MyBalanceActivity) target;
        View view;
        view = (View) finder.ॱ(source,  R.id.swipe_to_load, "field 'swipeToLoadLayout'");
        activity.swipeToLoadLayout = (uff98) u4ae.u2cb.ˎ(view);
        // recyclerView is taken from the swipe_target id, not recycler_view.
        view = (View) finder.ॱ(source,  R.id.swipe_target, "field 'recyclerView'");
        activity.recyclerView = (RecyclerView) u4ae.u2cb.ˎ(view);
        view = (View) finder.ॱ(source,  R.id.back, "field 'mBack'");
        activity.mBack = (ImageView) u4ae.u2cb.ˎ(view);
        view = (View) finder.ॱ(source,  R.id.toolbar_title, "field 'mToolbarTitle'");
        activity.mToolbarTitle = (TextView) u4ae.u2cb.ˎ(view);
        view = (View) finder.ॱ(source,  R.id.tvLoadMore, "field 'tvLoadMore'");
        activity.tvLoadMore = (TextView) u4ae.u2cb.ˎ(view);
    }

    /**
     * Sets all five bound fields to null. A field added above must also be cleared here.
     */
    @Override
    public void ˎ(Object target) {
        MyBalanceActivity activity = (MyBalanceActivity) target;
        activity.swipeToLoadLayout = null;
        activity.recyclerView = null;
        activity.mBack = null;
        activity.mToolbarTitle = null;
        activity.tvLoadMore = null;
    }
}
