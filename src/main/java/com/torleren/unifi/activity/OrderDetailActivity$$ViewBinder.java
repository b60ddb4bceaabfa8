package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewInjector.Binder{
  /**
   * Each field is looked up by id in the inflated view. The label passed with it names the field
   * being bound.
   */
  @Override
  public final void bind(final ViewInjector.Finder finder, final Object $$target,
      final KeyEvent.Callback $$view) {
    OrderDetailActivity $$source = (OrderDetailActivity) $$target;
    int $$id;
    $$id = R.id.back;
    $$source.mBack = (android.widget.ImageView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mBack'")));

    $$id = R.id.toolbar_title;
    $$source.mToolbarTitle = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mToolbarTitle'")));

    $$id = R.id.small_logo;
    $$source.mSmallLogo = (android.widget.ImageView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mSmallLogo'")));

    $$id = R.id.toolbar_content;
    $$source.mToolbarContent = (android.widget.RelativeLayout) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mToolbarContent'")));

    $$id = R.id.anim_toolbar;
    $$source.mAnimToolbar = (android.support.v7.widget.Toolbar) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mAnimToolbar'")));

    $$id = R.id.order_info_list;
    $$source.mOrderInfoList = (android.widget.ExpandableListView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mOrderInfoList'")));

    $$id = R.id.black_line;
    // mBlackLine is declared as a plain View, so it is assigned without a castView.
    $$source.mBlackLine = (View) finder.findRequiredView($$view, $$id, "field 'mBlackLine'");

    $$id = R.id.right_title;
    $$source.mRightTitle = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mRightTitle'")));

    $$id = R.id.left_text;
    $$source.mLeftText = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mLeftText'")));

    $$id = R.id.order_detail_button;
    $$source.mOrderDetailButton = (app.core.IconButton) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mOrderDetailButton'")));

    $$id = R.id.activate_error;
    $$source.mActivateError = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mActivateError'")));

    $$id = R.id.active_progress;
    $$source.mActiveProgress = (android.widget.ProgressBar) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mActiveProgress'")));

    $$id = R.id.active_progress_text;
    $$source.mActiveProgressText = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mActiveProgressText'")));

    $$id = R.id.activate_layout;
    $$source.mActivateLayout = (android.widget.LinearLayout) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mActivateLayout'")));

    $$id = R.id.progress_layout;
    $$source.mProgressLayout = (android.widget.LinearLayout) (finder.castView(finder.findRequiredView($$view, $$id, "field 'mProgressLayout'")));

    $$id = R.id.user_tips;
    // Every field bound here must also be cleared in unbind, and both lists must stay in step when
    // a field is added.
    $$source.userTips = (android.widget.TextView) (finder.castView(finder.findRequiredView($$view, $$id, "field 'userTips'")));

  }

  @Override
  public final void unbind(final Object object) {
    OrderDetailActivity $$source = (OrderDetailActivity) object;
    $$source.mBack = null;
    $$source.mToolbarTitle = null;
    $$source.mSmallLogo = null;
    $$source.mToolbarContent = null;
    $$source.mAnimToolbar = null;
    $$source.mOrderInfoList = null;
    $$source.mBlackLine = null;
    $$source.mRightTitle = null;
    $$source.mLeftText = null;
    $$source.mOrderDetailButton = null;
    $$source.mActivateError = null;
    $$source.mActiveProgress = null;
    $$source.mActiveProgressText = null;
    $$source.mActivateLayout = null;
    $$source.mProgressLayout = null;
    $$source.userTips = null;

  }
}
