package com.torleren.unifi.fragment;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements u4ae.If {
  @Override
  public final void ˎ(Object fragment) {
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
  public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
    ProfileFragment target = (ProfileFragment) object;

    // Each id must exist in fragment_profile; flMyBalance is bound to R.id.my_balance, which is
    // the id the fragment's click switch tests for the balance row.
    target.toolbarTitle = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.toolbar_title, "field 'toolbarTitle'"));
    target.toolbar = (Toolbar) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.toolbar, "field 'toolbar'"));
    target.back = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.back, "field 'back'"));
    target.versionLabel = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.version_label, "field 'versionLabel'"));
    target.mAccountText = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.account_profile_tv, "field 'mAccountText'"));
    target.rowVersionUpdate = (FrameLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.row_version_update, "field 'rowVersionUpdate'"));
    target.accountRow = (FrameLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.account_row, "field 'accountRow'"));
    target.changeSimRowTitle = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.change_sim_row_title, "field 'changeSimRowTitle'"));
    target.firstLine = (FrameLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.first_line, "field 'firstLine'"));
    target.tvBalance = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_balance, "field 'tvBalance'"));
    target.flMyBalance = (FrameLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.my_balance, "field 'flMyBalance'"));
  }
}
