package com.torleren.unifi.activity;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class SlidingOrderDetailActivity$$ViewBinder<T extends SlidingOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    SlidingOrderDetailActivity activity = target;

    activity.mBack = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"));
    activity.mToolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"));
    activity.mAnimToolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.anim_toolbar, "field 'mAnimToolbar'"));
    activity.mRightTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.right_title, "field 'mRightTitle'"));
    activity.mLeftText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.left_text, "field 'mLeftText'"));
    activity.viewPager = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"));
    activity.slidingIconView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sliding_icon, "field 'slidingIconView'"));
    activity.tvPageNum = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum'"));
  }

  /**
   * Nulls every bound field so the views are no longer held by the activity.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mAnimToolbar = null;
    target.mRightTitle = null;
    target.mLeftText = null;
    target.viewPager = null;
    target.slidingIconView = null;
    target.tvPageNum = null;
  }
}
