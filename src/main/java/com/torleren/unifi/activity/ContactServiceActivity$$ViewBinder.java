/*
 * Connects ContactServiceActivity to its layout. bind looks up each of the nine bound views in the
 * given source through the Finder and stores it, cast, in the matching field; unbind sets the same
 * nine fields back to null. The string passed with each lookup names the field being filled.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ContactServiceActivity$$ViewBinder<T extends ContactServiceActivity>
        implements ButterKnife.ViewBinder {
    @Override public final void bind(ButterKnife.Finder paramFinder, Object paramTarget,
            KeyEvent.Callback paramSource) {
        ContactServiceActivity activity = (ContactServiceActivity) paramTarget;
        // The call button and close view bound here get the activity itself as their click
        // listener in onCreate.
        activity.mBtnCall =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.btn_call,
                                "field 'mBtnCall'"));
        activity.mCloseView =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.close_view,
                                "field 'mCloseView'"));
        activity.mAddWechat =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.add_wechat,
                                "field 'mAddWechat'"));
        // The back view is bound in every mode, but the activity gives it a click listener only
        // when opened from the contact entry.
        activity.mBack = ButterKnife.Finder.castView(
                paramFinder.findRequiredView(paramSource, R.id.back, "field 'mBack'"));
        activity.mToolbarTitle =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.toolbar_title,
                                "field 'mToolbarTitle'"));
        activity.mToolbarLogo =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.toolbar_logo,
                                "field 'mToolbarLogo'"));
        activity.mRightText =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.right_text,
                                "field 'mRightText'"));
        activity.mToolbarTitle2 =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.toolbar_title_2,
                                "field 'mToolbarTitle2'"));
        // The toolbar is bound last; the activity shows or hides it in onCreate depending on how
        // it was opened.
        activity.mToolbar =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.toolbar,
                                "field 'mToolbar'"));
    }

    /**
     * Nulling every field drops the activity's references to the views, clearing the same nine
     * fields that bind assigned.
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
