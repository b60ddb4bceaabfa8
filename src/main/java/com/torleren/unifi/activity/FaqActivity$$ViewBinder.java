package com.torleren.unifi.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Binds each view field of FaqActivity to its id.
 */
public class FaqActivity$$ViewBinder<T extends FaqActivity> implements ButterKnife.Binder {
  @Override public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
    FaqActivity target = (FaqActivity) object;
    View view;
    // Every id here is looked up with findRequiredView, so any layout chosen through the
    // "layoutId" extra is expected to carry all nine, including toolbar_title_2 and
    // activate_layout.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = (ImageView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.toolbar_logo, "field 'mToolbarLogo'");
    target.mToolbarLogo = (ImageView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = (TextView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.toolbar_title_2, "field 'mToolbarTitle2'");
    target.mToolbarTitle2 = (LinearLayout) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.question_list, "field 'mQuestionList'");
    target.mQuestionList = (ExpandableListView) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.btn_active, "field 'mBtnActive'");
    target.mBtnActive = (Button) ButterKnife.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.activate_layout, "field 'mActiveLayout'");
    target.mActiveLayout = (LinearLayout) ButterKnife.Finder.castView(view);
  }

  /**
   * Nulls each field set in bind(). Keep the two lists identical when adding or removing a view.
   */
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
