package com.torleren.unifi.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ContactServiceActivity$$ViewBinder<T extends ContactServiceActivity>
        implements ButterKnife.ViewBinder {
    @Override public final void bind(ButterKnife.Finder paramFinder, Object paramTarget,
            KeyEvent.Callback paramSource) {
        // The target is always a ContactServiceActivity, so the fields can be assigned directly.
        ContactServiceActivity activity = (ContactServiceActivity) paramTarget;
        activity.mBtnCall =
                (Button) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.btn_call,
                                "field 'mBtnCall'"));
        activity.mCloseView =
                (ImageView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.close_view,
                                "field 'mCloseView'"));
        activity.mAddWechat =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.add_wechat,
                                "field 'mAddWechat'"));
        // R.id.back, R.id.btn_call and R.id.close_view are also the ids onClick switches on. If
        // one of them is renamed, both places must change.
        activity.mBack = (ImageView) ButterKnife.Finder.castView(
                (View) paramFinder.findRequiredView(paramSource, R.id.back, "field 'mBack'"));
        activity.mToolbarTitle =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.toolbar_title,
                                "field 'mToolbarTitle'"));
        activity.mToolbarLogo =
                (ImageView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.toolbar_logo,
                                "field 'mToolbarLogo'"));
        activity.mRightText =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.right_text,
                                "field 'mRightText'"));
        activity.mToolbarTitle2 =
                (LinearLayout) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.toolbar_title_2,
                                "field 'mToolbarTitle2'"));
        activity.mToolbar =
                (Toolbar) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.toolbar,
                                "field 'mToolbar'"));
    }

    /**
     * Nulls the same nine fields that bind sets. A field added to the activity needs a line in
     * both methods, or a stale view reference is kept.
     */
    @Override public final void unbind(Object object) {
        ContactServiceActivity activity = (ContactServiceActivity) object;
        activity.mBtnCall = null;
        activity.mCloseView = null;
        activity.mAddWechat = null;
        activity.mBack = null;
        activity.mToolbarTitle = null;
        activity.mToolbarLogo = null;
        activity.mRightText = null;
        activity.mToolbarTitle2 = null;
        activity.mToolbar = null;
    }
}
