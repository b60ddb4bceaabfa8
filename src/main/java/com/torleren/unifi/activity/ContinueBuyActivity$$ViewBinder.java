/*
 * Connects ContinueBuyActivity to its layout. bind looks up each of the nine bound views by
 * resource id in the given source through the Finder and stores it, cast, in the activity's
 * matching field. unbind sets the same nine fields back to null. The string passed with each
 * lookup names the field being filled, such as "field 'mBack'".
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ContinueBuyActivity$$ViewBinder<T extends ContinueBuyActivity>
        implements ButterKnife.ViewBinder {
    @Override public final void bind(ButterKnife.Finder paramFinder, Object paramTarget,
            KeyEvent.Callback paramSource) {
        ContinueBuyActivity activity = (ContinueBuyActivity) paramTarget;
        // The back arrow and toolbar title are bound even though the activity hides both in
        // onCreate and shows the left text instead.
        activity.mBack = ButterKnife.Finder.castView(
                paramFinder.findRequiredView(paramSource, R.id.back, "field 'mBack'"));
        activity.mToolbarTitle =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.toolbar_title,
                                "field 'mToolbarTitle'"));
        activity.mLeftText =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.left_text,
                                "field 'mLeftText'"));
        activity.mBtnContinueBuy =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.continue_buy_button,
                                "field 'mBtnContinueBuy'"));
        activity.mTextCombo =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.tv_combo,
                                "field 'mTextCombo'"));
        // This text later receives the account number the activity derives from the ICCID.
        activity.mTextAccountNo =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.tv_account_no,
                                "field 'mTextAccountNo'"));
        activity.mTextCopyAccount =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.tv_copy_account,
                                "field 'mTextCopyAccount'"));
        activity.mToWeixin =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.to_weixin_button,
                                "field 'mToWeixin'"));
        // The questionnaire layout is bound up front so the activity's broadcast receiver can make
        // it visible later.
        activity.mLayoutQuestionnaire =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.ll_questionnaire,
                                "field 'mLayoutQuestionnaire'"));
    }

    /**
     * Nulling each field drops the activity's references to the views that bind stored.
     */
    @Override public final void unbind(Object object) {
        ContinueBuyActivity activity = (ContinueBuyActivity) object;
        activity.mBack = null;
        activity.mToolbarTitle = null;
        activity.mLeftText = null;
        activity.mBtnContinueBuy = null;
        activity.mTextCombo = null;
        activity.mTextAccountNo = null;
        activity.mTextCopyAccount = null;
        activity.mToWeixin = null;
        activity.mLayoutQuestionnaire = null;
    }
}
