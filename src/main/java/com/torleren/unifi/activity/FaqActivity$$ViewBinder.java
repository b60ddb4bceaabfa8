/*
 * Connects FaqActivity's nine view fields to the views with matching ids in whatever layout the
 * activity inflated, then releases them. bind looks up each id through the Finder and casts the
 * result to the field's declared type; unbind nulls the same nine fields. FaqActivity can inflate
 * a layout chosen by its caller, so every such layout has to contain all nine ids for bind to fill
 * each field.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class FaqActivity$$ViewBinder<T extends FaqActivity> implements ButterKnife.Binder {
  @Override public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
    FaqActivity target = (FaqActivity) object;
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'mToolbarLogo'");
    target.mToolbarLogo = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.toolbar_title_2, "field 'mToolbarTitle2'");
    target.mToolbarTitle2 = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.question_list, "field 'mQuestionList'");
    target.mQuestionList = ButterKnife.Finder.castView(view);
    // The btn_active button and the activate_layout container are bound like the rest, even though
    // FaqActivity hides the container as soon as binding finishes.
    view = finder.findRequiredView(source, R.id.btn_active, "field 'mBtnActive'");
    target.mBtnActive = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.activate_layout, "field 'mActiveLayout'");
    target.mActiveLayout = ButterKnife.Finder.castView(view);
  }

  @Override public final void unbind(Object object) {
    FaqActivity target = (FaqActivity) object;
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mToolbarLogo = null;
    target.mRightText = null;
    target.mToolbarTitle2 = null;
    target.mToolbar = null;
    target.mQuestionList = null;
    target.mBtnActive = null;
    target.mActiveLayout = null;
  }
}
