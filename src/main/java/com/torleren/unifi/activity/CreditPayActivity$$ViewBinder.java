/*
 * Connects CreditPayActivity's eight view fields to the views with matching ids in an inflated
 * layout, and clears them again. bind looks up each id through the Finder and casts the result to
 * the field's declared type. unbind sets the same eight fields to null, so bind must run before
 * the fields are used, and nothing should read them after unbind.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class CreditPayActivity$$ViewBinder<T extends CreditPayActivity> implements ButterKnife.Binder {
  @Override public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
    CreditPayActivity target = (CreditPayActivity) object;
    View view;
    // Each lookup pairs a layout id with a description naming the field it fills. When a field is
    // added or removed, the lists in bind and unbind must stay in step.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.month, "field 'mMonthText'");
    target.mMonthText = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.year, "field 'mYearText'");
    target.mYearText = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.card_number, "field 'mCardNumber'");
    target.mCardNumber = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.card_name, "field 'mCardName'");
    target.mCardName = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.card_code, "field 'mCardCode'");
    target.mCardCode = ButterKnife.Finder.castView(view);
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish'");
    target.mBtnFinish = ButterKnife.Finder.castView(view);
  }

  @Override public final void unbind(Object object) {
    CreditPayActivity target = (CreditPayActivity) object;
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mMonthText = null;
    target.mYearText = null;
    target.mCardNumber = null;
    target.mCardName = null;
    target.mCardCode = null;
    target.mBtnFinish = null;
  }
}
