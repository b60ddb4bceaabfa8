/*
 * Copies view references from an inflated layout into the fields of an IdentifierDetailActivity,
 * and clears them again later. bind looks up each view by its resource id through the supplied
 * finder, passing a label that names the target field, and assigns the result. It therefore has to
 * run after the activity's layout has been set. unbind nulls the same thirteen fields that bind
 * assigns, so the two lists must be edited together.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ViewInjector;

public class IdentifierDetailActivity$$ViewBinder<T extends IdentifierDetailActivity> implements ViewInjector.Binder {
  @Override
  public final void bind(ViewInjector.Finder finder, Object target, KeyEvent.Callback source) {
    // The target is cast without a check, so passing anything other than an
    // IdentifierDetailActivity fails with a ClassCastException before any field is set.
    IdentifierDetailActivity activity = (IdentifierDetailActivity) target;
    activity.back = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.back, "field \'back\'"));
    activity.toolbarTitle = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'"));
    activity.rightText = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.right_text, "field \'rightText\'"));
    activity.toolbar = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"));
    activity.lastName = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.last_name, "field \'lastName\'"));
    activity.firstName = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.first_name, "field \'firstName\'"));
    activity.passportType = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.passport_type, "field \'passportType\'"));
    activity.passportNumLabel = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.passport_num_label, "field \'passportNumLabel\'"));
    activity.passportNum = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.passport_num, "field \'passportNum\'"));
    activity.photoText = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.photo_text, "field \'photoText\'"));
    activity.photo = ViewInjector.Finder.castView(finder.findRequiredView(source, R.id.photo, "field \'photo\'"));
    // photoPanel and changePhoto are declared as plain View fields, so they are assigned directly
    // without castView.
    activity.photoPanel = finder.findRequiredView(source, R.id.photo_panel, "field \'photoPanel\'");
    activity.changePhoto = finder.findRequiredView(source, R.id.change_photo, "field \'changePhoto\'");
  }

  @Override
  public final void unbind(Object object) {
    // Every field set in bind is reset here, and a field added to bind but not here would keep its
    // view after unbinding.
    IdentifierDetailActivity activity = (IdentifierDetailActivity) object;
    activity.back = null;
    activity.toolbarTitle = null;
    activity.rightText = null;
    activity.toolbar = null;
    activity.lastName = null;
    activity.firstName = null;
    activity.passportType = null;
    activity.passportNumLabel = null;
    activity.passportNum = null;
    activity.photoText = null;
    activity.photo = null;
    activity.photoPanel = null;
    activity.changePhoto = null;
  }
}
