package com.torleren.unifi.fragment;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public final void unbind(T fragment) {
    // After this every bound view field is null, so fragment code touching them must not run until
    // the next bind.
    ProfileFragment target = (ProfileFragment) fragment;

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
    ProfileFragment target = (ProfileFragment) object;

    // Each id must exist in fragment_profile; flMyBalance is bound to R.id.my_balance, which is
    // the id the fragment's click switch tests for the balance row.
    target.toolbarTitle = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"));
    target.toolbar = (Toolbar) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"));
    target.back = (ImageView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"));
    target.versionLabel = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.version_label, "field 'versionLabel'"));
    target.mAccountText = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.account_profile_tv, "field 'mAccountText'"));
    target.rowVersionUpdate = (FrameLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.row_version_update, "field 'rowVersionUpdate'"));
    target.accountRow = (FrameLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.account_row, "field 'accountRow'"));
    target.changeSimRowTitle = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.change_sim_row_title, "field 'changeSimRowTitle'"));
    target.firstLine = (FrameLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.first_line, "field 'firstLine'"));
    target.tvBalance = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"));
    target.flMyBalance = (FrameLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.my_balance, "field 'flMyBalance'"));
  }
}
