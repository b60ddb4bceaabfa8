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
  public final void bind(final ViewInjector.Finder finder, final Object target,
      final KeyEvent.Callback source) {
    OrderDetailActivity activity = (OrderDetailActivity) target;
    int $$id;
    $$id = R.id.back;
    activity.mBack = (android.widget.ImageView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mBack'")));

    $$id = R.id.toolbar_title;
    activity.mToolbarTitle = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mToolbarTitle'")));

    $$id = R.id.small_logo;
    activity.mSmallLogo = (android.widget.ImageView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mSmallLogo'")));

    $$id = R.id.toolbar_content;
    activity.mToolbarContent = (android.widget.RelativeLayout) (finder.castView(finder.findRequiredView(source, $$id, "field 'mToolbarContent'")));

    $$id = R.id.anim_toolbar;
    activity.mAnimToolbar = (android.support.v7.widget.Toolbar) (finder.castView(finder.findRequiredView(source, $$id, "field 'mAnimToolbar'")));

    $$id = R.id.order_info_list;
    activity.mOrderInfoList = (android.widget.ExpandableListView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mOrderInfoList'")));

    $$id = R.id.black_line;
    // mBlackLine is declared as a plain View, so it is assigned without a castView.
    activity.mBlackLine = (View) finder.findRequiredView(source, $$id, "field 'mBlackLine'");

    $$id = R.id.right_title;
    activity.mRightTitle = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mRightTitle'")));

    $$id = R.id.left_text;
    activity.mLeftText = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mLeftText'")));

    $$id = R.id.order_detail_button;
    activity.mOrderDetailButton = (app.core.IconButton) (finder.castView(finder.findRequiredView(source, $$id, "field 'mOrderDetailButton'")));

    $$id = R.id.activate_error;
    activity.mActivateError = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mActivateError'")));

    $$id = R.id.active_progress;
    activity.mActiveProgress = (android.widget.ProgressBar) (finder.castView(finder.findRequiredView(source, $$id, "field 'mActiveProgress'")));

    $$id = R.id.active_progress_text;
    activity.mActiveProgressText = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'mActiveProgressText'")));

    $$id = R.id.activate_layout;
    activity.mActivateLayout = (android.widget.LinearLayout) (finder.castView(finder.findRequiredView(source, $$id, "field 'mActivateLayout'")));

    $$id = R.id.progress_layout;
    activity.mProgressLayout = (android.widget.LinearLayout) (finder.castView(finder.findRequiredView(source, $$id, "field 'mProgressLayout'")));

    $$id = R.id.user_tips;
    // Every field bound here must also be cleared in unbind, and both lists must stay in step when
    // a field is added.
    activity.userTips = (android.widget.TextView) (finder.castView(finder.findRequiredView(source, $$id, "field 'userTips'")));

  }

  @Override
  public final void unbind(final Object object) {
    OrderDetailActivity activity = (OrderDetailActivity) object;
    activity.mBack = null;
    activity.mToolbarTitle = null;
    activity.mSmallLogo = null;
    activity.mToolbarContent = null;
    activity.mAnimToolbar = null;
    activity.mOrderInfoList = null;
    activity.mBlackLine = null;
    activity.mRightTitle = null;
    activity.mLeftText = null;
    activity.mOrderDetailButton = null;
    activity.mActivateError = null;
    activity.mActiveProgress = null;
    activity.mActiveProgressText = null;
    activity.mActivateLayout = null;
    activity.mProgressLayout = null;
    activity.userTips = null;

  }
}
