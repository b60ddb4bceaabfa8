/*
 * Binds RegisterCardActivity's eight view fields to their views and releases them. bind casts the
 * target, finds a required view in the source for each id, and casts it to the field's type;
 * unbind nulls the same eight fields. No field here is optional, so bind needs every id present in
 * the inflated layout.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjection;

public class RegisterCardActivity$$ViewBinder<T extends RegisterCardActivity> implements ViewInjection.Binder {
  @Override
  public final void bind(ViewInjection.ViewFinder finder, Object target, KeyEvent.Callback source) {
    RegisterCardActivity activity = (RegisterCardActivity) target;
    // The quoted text names the field that the finder reports when its id is missing.
    activity.mBtnScan = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan'"));
    activity.mBtnSubmitSim = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.btn_submit_sim, "field 'mBtnSubmitSim'"));
    activity.mSimEditText = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.sim_textView, "field 'mSimEditText'"));
    activity.mPukEditText = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.puk_number, "field 'mPukEditText'"));
    activity.purchaseLink = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.tv_purchase_link, "field 'purchaseLink'"));
    activity.cardExpiredTip = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.card_expired_tip, "field 'cardExpiredTip'"));
    activity.noteCardExpired = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.note_card_expired, "field 'noteCardExpired'"));
    activity.btnDetail = ViewInjection.ViewFinder.castView(finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'"));
  }

  @Override
  public final void unbind(Object object) {
    RegisterCardActivity target = (RegisterCardActivity) object;
    // Nulling each field drops the activity's references to the views.
    target.mBtnScan = null;
    target.mBtnSubmitSim = null;
    target.mSimEditText = null;
    target.mPukEditText = null;
    target.purchaseLink = null;
    target.cardExpiredTip = null;
    target.noteCardExpired = null;
    target.btnDetail = null;
  }
}
