/*
 * Copies the views of an OrderDetailActivity's layout into the activity's fields and later clears
 * them again. bind looks up each view by its resource ID in source through the finder, casts it
 * with castView to the field's type and assigns it to the matching field of target. unbind sets
 * the same sixteen fields back to null.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewInjector.Binder{
  @Override
  public final void bind(final ViewInjector.Finder finder, final Object target,
      final KeyEvent.Callback source) {
    // target is cast with no check, so it must be an OrderDetailActivity. The text passed with
    // each resource ID names the field that lookup fills.
    OrderDetailActivity activity = (OrderDetailActivity) target;
    activity.mBack = finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"));

    activity.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"));

    activity.mSmallLogo = finder.castView(finder.findRequiredView(source, R.id.small_logo, "field 'mSmallLogo'"));

    activity.mToolbarContent = finder.castView(finder.findRequiredView(source, R.id.toolbar_content, "field 'mToolbarContent'"));

    activity.mAnimToolbar = finder.castView(finder.findRequiredView(source, R.id.anim_toolbar, "field 'mAnimToolbar'"));

    activity.mOrderInfoList = finder.castView(finder.findRequiredView(source, R.id.order_info_list, "field 'mOrderInfoList'"));

    // mBlackLine is declared as a plain View, so the found view is assigned as it is, with no
    // castView step.
    activity.mBlackLine = finder.findRequiredView(source, R.id.black_line, "field 'mBlackLine'");

    activity.mRightTitle = finder.castView(finder.findRequiredView(source, R.id.right_title, "field 'mRightTitle'"));

    activity.mLeftText = finder.castView(finder.findRequiredView(source, R.id.left_text, "field 'mLeftText'"));

    activity.mOrderDetailButton = finder.castView(finder.findRequiredView(source, R.id.order_detail_button, "field 'mOrderDetailButton'"));

    activity.mActivateError = finder.castView(finder.findRequiredView(source, R.id.activate_error, "field 'mActivateError'"));

    activity.mActiveProgress = finder.castView(finder.findRequiredView(source, R.id.active_progress, "field 'mActiveProgress'"));

    activity.mActiveProgressText = finder.castView(finder.findRequiredView(source, R.id.active_progress_text, "field 'mActiveProgressText'"));

    activity.mActivateLayout = finder.castView(finder.findRequiredView(source, R.id.activate_layout, "field 'mActivateLayout'"));

    activity.mProgressLayout = finder.castView(finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'"));

    activity.userTips = finder.castView(finder.findRequiredView(source, R.id.user_tips, "field 'userTips'"));

  }

  @Override
  public final void unbind(final Object object) {
    // Nulling the fields drops the activity's references to its views. Any of these fields read
    // after this call is null, so unbind has to come after the last use of the views.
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
