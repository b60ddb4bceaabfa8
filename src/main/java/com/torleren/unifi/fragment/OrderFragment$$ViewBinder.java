/*
 * Binds the nine view fields of an OrderFragment from a root view and clears them again. bind
 * looks up each field by its layout id in source, names the field in a description string for the
 * lookup, and casts the view to the field's declared type. unbind sets the same fields back to
 * null.
 */
package com.torleren.unifi.fragment;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
    // target is typed Object in this signature, so it is cast here; passing anything but an
    // OrderFragment throws ClassCastException before any field is touched.
    OrderFragment fragment = (OrderFragment) target;
    // Each lookup uses the id from R and the field name only as descriptive text. The fields
    // written here have no access modifier in OrderFragment, so this class has to stay in the same
    // package to reach them.
    fragment.toolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"));
    fragment.rightText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'rightText'"));
    fragment.toolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"));
    fragment.back = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
    fragment.recyclerView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"));
    fragment.swipeLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"));
    fragment.mSidebar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'"));
    fragment.registerCardPage = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.register_card_page, "field 'registerCardPage'"));
    fragment.orderList = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_list, "field 'orderList'"));
  }

  @Override
  public final void unbind(T target) {
    // Nulls the same nine fields set in bind. Any field added there must be cleared here too.
    target.toolbarTitle = null;
    target.rightText = null;
    target.toolbar = null;
    target.back = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.mSidebar = null;
    target.registerCardPage = null;
    target.orderList = null;
  }
}
