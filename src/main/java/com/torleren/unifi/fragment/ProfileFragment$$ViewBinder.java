/*
 * Copies views from an inflated profile layout into the eleven @Bind fields of ProfileFragment,
 * and clears them again. bind fills the fields from the source view it is given, and unbind sets
 * the same fields back to null, so they hold views only between the two calls.
 */
package com.torleren.unifi.fragment;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public final void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.back = null;
    target.versionLabel = null;
    target.mAccountText = null;
    target.rowVersionUpdate = null;
    target.accountRow = null;
    target.changeSimRowTitle = null;
    target.firstLine = null;
    target.tvBalance = null;
    target.flMyBalance = null;
  }

  @Override
  public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
    // The object parameter is cast straight to ProfileFragment rather than to T, and source is the
    // view in which each id is looked up.
    ProfileFragment target = (ProfileFragment) object;

    // Each required lookup gets a layout id and a label naming the target field. castView then
    // converts the found view to the field's declared type, e.g. Toolbar for R.id.toolbar.
    target.toolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"));
    target.toolbar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"));
    target.back = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
    target.versionLabel = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.version_label, "field 'versionLabel'"));
    target.mAccountText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.account_profile_tv, "field 'mAccountText'"));
    target.rowVersionUpdate = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.row_version_update, "field 'rowVersionUpdate'"));
    target.accountRow = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.account_row, "field 'accountRow'"));
    target.changeSimRowTitle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.change_sim_row_title, "field 'changeSimRowTitle'"));
    target.firstLine = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.first_line, "field 'firstLine'"));
    target.tvBalance = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"));
    // flMyBalance is bound to R.id.my_balance, which is why ProfileFragment.onClick handles its
    // taps under that id.
    target.flMyBalance = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.my_balance, "field 'flMyBalance'"));
  }
}
