/*
 * Assigns the views of an IdentifierListActivity's layout to its fields by resource id, and clears
 * them again on unbind. bind goes through the given finder for every field and must run after the
 * layout has been set, while unbind nulls the same eleven fields.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class IdentifierListActivity$$ViewBinder<T extends IdentifierListActivity> implements ViewInjector.Binder {
  @Override
  public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
    // The cast is unchecked, so a target of another class throws ClassCastException before any
    // field is set.
    IdentifierListActivity activity = (IdentifierListActivity) target;
    activity.back = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.back, "field \'back\'"));
    activity.toolbarTitle = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'"));
    activity.rightText = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.right_text, "field \'rightText\'"));
    activity.toolbar = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"));
    // The row fields are FrameLayouts and the detail fields are TextViews, so the views with these
    // ids must be of those types for the assignments to hold.
    activity.detailPassport = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.detail_passport, "field \'detailPassport\'"));
    activity.rowPassport = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.row_passport, "field \'rowPassport\'"));
    activity.detailHk = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.detail_hk, "field \'detailHk\'"));
    activity.rowHk = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.row_hk, "field \'rowHk\'"));
    activity.detailTw = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.detail_tw, "field \'detailTw\'"));
    activity.rowTw = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.row_tw, "field \'rowTw\'"));
    // The field's type means the view with id swipe_layout must be a SwipeLayout.
    activity.swipeLayout = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field \'swipeLayout\'"));
  }

  @Override
  public final void unbind(Object object) {
    // Keep this list matching bind, or a view reference outlives the unbind call.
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
