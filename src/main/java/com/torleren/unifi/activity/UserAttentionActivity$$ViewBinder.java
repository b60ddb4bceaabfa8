/*
 * Fills the six toolbar view fields of UserAttentionActivity from their layout ids, and unbind
 * clears them again. That activity takes its layout from the launching bundle, so every layout it
 * is given needs all six ids for bind to find them.
 */
package com.torleren.unifi.activity;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class UserAttentionActivity$$ViewBinder<T extends UserAttentionActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mBack = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"));
    target.mToolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"));
    target.mToolbarLogo = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_logo, "field 'mToolbarLogo'"));
    target.mRightText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'mRightText'"));
    // toolbar_title_2 is the row that UserAttentionActivity hides when it shows the about layout.
    target.mToolbarTitle2 = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title_2, "field 'mToolbarTitle2'"));
    target.mToolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"));
  }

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
