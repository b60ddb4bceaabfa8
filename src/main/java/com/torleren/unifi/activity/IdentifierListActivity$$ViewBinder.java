package com.torleren.unifi.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SwipeLayout;
import app.core.ViewInjector;

public class IdentifierListActivity$$ViewBinder<T extends IdentifierListActivity> implements ViewInjector.Binder {
  @Override
  public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
    IdentifierListActivity activity = (IdentifierListActivity) target;
    activity.back = (ImageView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.back, "field \'back\'"));
    activity.toolbarTitle = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'"));
    activity.rightText = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.right_text, "field \'rightText\'"));
    activity.toolbar = (Toolbar) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"));
    activity.detailPassport = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.detail_passport, "field \'detailPassport\'"));
    activity.rowPassport = (FrameLayout) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.row_passport, "field \'rowPassport\'"));
    activity.detailHk = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.detail_hk, "field \'detailHk\'"));
    activity.rowHk = (FrameLayout) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.row_hk, "field \'rowHk\'"));
    activity.detailTw = (TextView) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.detail_tw, "field \'detailTw\'"));
    activity.rowTw = (FrameLayout) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.row_tw, "field \'rowTw\'"));
    // The cast means the view with id swipe_layout must be a SwipeLayout.
    activity.swipeLayout = (SwipeLayout) ViewInjector.Finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field \'swipeLayout\'"));
  }

  @Override
  public final void unbind(Object object) {
    IdentifierListActivity activity = (IdentifierListActivity) object;
    activity.back = null;
    activity.toolbarTitle = null;
    activity.rightText = null;
    activity.toolbar = null;
    activity.detailPassport = null;
    activity.rowPassport = null;
    activity.detailHk = null;
    activity.rowHk = null;
    activity.detailTw = null;
    activity.rowTw = null;
    activity.swipeLayout = null;
  }
}
