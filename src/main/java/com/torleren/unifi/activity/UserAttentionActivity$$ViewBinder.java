package com.torleren.unifi.activity;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Every id here is required, so any layout passed in "layoutId" must contain all six toolbar
 * views. Otherwise binding fails.
 */
public class UserAttentionActivity$$ViewBinder<T extends UserAttentionActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    UserAttentionActivity activity = target;

    activity.mBack = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"));
    activity.mToolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"));
    activity.mToolbarLogo = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_logo, "field 'mToolbarLogo'"));
    activity.mRightText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'mRightText'"));
    activity.mToolbarTitle2 = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title_2, "field 'mToolbarTitle2'"));
    activity.mToolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
  }

  /**
   * Clears all six fields so the views are not held after teardown.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mToolbarLogo = null;
    target.mRightText = null;
    target.mToolbarTitle2 = null;
    target.mToolbar = null;
  }
}
