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
import app.core.u4ae;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements u4ae.If {
  @Override
  public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source) {
    // Each lookup passes the field name as a description string to finder.
    OrderFragment fragment = (OrderFragment) target;
    View view;
    view = (View) finder.ॱ(source, R.id.toolbar_title, "field 'toolbarTitle'");
    fragment.toolbarTitle = (TextView) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.right_text, "field 'rightText'");
    fragment.rightText = (TextView) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.toolbar, "field 'toolbar'");
    fragment.toolbar = (Toolbar) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.back, "field 'back'");
    fragment.back = (ImageView) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.recycler_view, "field 'recyclerView'");
    fragment.recyclerView = (RecyclerView) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.swipe_layout, "field 'swipeLayout'");
    fragment.swipeLayout = (SwipeLayout) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.sidebar, "field 'mSidebar'");
    fragment.mSidebar = (SideIndexBar) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.register_card_page, "field 'registerCardPage'");
    fragment.registerCardPage = (ScrollView) u4ae.u2cb.ˎ(view);
    view = (View) finder.ॱ(source, R.id.order_list, "field 'orderList'");
    fragment.orderList = (RelativeLayout) u4ae.u2cb.ˎ(view);
  }

  @Override
  public final void ˎ(Object object) {
    // Nulls the same nine fields set in ॱ. Any field added there must be cleared here too.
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
