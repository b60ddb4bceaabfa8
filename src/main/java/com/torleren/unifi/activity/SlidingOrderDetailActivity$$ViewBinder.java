/*
 * Fills the eight view fields of a SlidingOrderDetailActivity from their layout ids, and unbind
 * clears them again. bind looks up each id in source through the finder and casts the view to the
 * field's type. unbind sets the same fields back to null, so the activity's views read after
 * unbind are null.
 */
package com.torleren.unifi.activity;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class SlidingOrderDetailActivity$$ViewBinder<T extends SlidingOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is paired with the name of the field it fills, and the cast target is that
    // field's declared type.
    target.mBack = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"));
    target.mToolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"));
    target.mAnimToolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.anim_toolbar, "field 'mAnimToolbar'"));
    target.mRightTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.right_title, "field 'mRightTitle'"));
    target.mLeftText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.left_text, "field 'mLeftText'"));
    target.viewPager = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"));
    target.slidingIconView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sliding_icon, "field 'slidingIconView'"));
    target.tvPageNum = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum'"));
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order as bind, which drops the activity's references to its
    // views.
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
