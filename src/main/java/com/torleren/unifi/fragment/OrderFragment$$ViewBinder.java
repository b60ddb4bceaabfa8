package com.torleren.unifi.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SideIndexBar;
import app.core.SwipeLayout;
import app.core.ButterKnife;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
    // Each lookup passes the field name as a description string to finder.
    OrderFragment fragment = (OrderFragment) target;
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    fragment.toolbarTitle = (TextView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    fragment.rightText = (TextView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    fragment.toolbar = (Toolbar) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    fragment.back = (ImageView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    fragment.recyclerView = (RecyclerView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    fragment.swipeLayout = (SwipeLayout) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.sidebar, "field 'mSidebar'");
    fragment.mSidebar = (SideIndexBar) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.register_card_page, "field 'registerCardPage'");
    fragment.registerCardPage = (ScrollView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    fragment.orderList = (RelativeLayout) ButterKnife.Finder.castView(view);
  }

  @Override
  public final void unbind(T object) {
    // Nulls the same nine fields set in bind. Any field added there must be cleared here too.
    OrderFragment target = (OrderFragment) object;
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
