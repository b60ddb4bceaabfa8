package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;
import app.core.IconButton;

public class ContinueBuyActivity$$ViewBinder<T extends ContinueBuyActivity>
        implements ButterKnife.ViewBinder {
    @Override public final void bind(ButterKnife.Finder paramFinder, Object paramTarget,
            KeyEvent.Callback paramSource) {
        ContinueBuyActivity activity = (ContinueBuyActivity) paramTarget;
        activity.mBack = (ImageView) ButterKnife.Finder.castView(
                (View) paramFinder.findRequiredView(paramSource, R.id.back, "field 'mBack'"));
        activity.mToolbarTitle =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.toolbar_title,
                                "field 'mToolbarTitle'"));
        activity.mLeftText =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.left_text,
                                "field 'mLeftText'"));
        // continue_buy_button, tv_copy_account, to_weixin_button and left_text are the same ids
        // onClick switches on. Renaming one means updating both places.
        activity.mBtnContinueBuy =
                (IconButton) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.continue_buy_button,
                                "field 'mBtnContinueBuy'"));
        activity.mTextCombo =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.tv_combo,
                                "field 'mTextCombo'"));
        activity.mTextAccountNo =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.tv_account_no,
                                "field 'mTextAccountNo'"));
        activity.mTextCopyAccount =
                (TextView) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.tv_copy_account,
                                "field 'mTextCopyAccount'"));
        activity.mToWeixin =
                (IconButton) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.to_weixin_button,
                                "field 'mToWeixin'"));
        // This is the layout that QuestionnaireReceiver makes visible. The receiver reads this
        // field, so it must be bound before a broadcast can arrive.
        activity.mLayoutQuestionnaire =
                (LinearLayout) ButterKnife.Finder.castView(
                        (View) paramFinder.findRequiredView(paramSource, R.id.ll_questionnaire,
                                "field 'mLayoutQuestionnaire'"));
    }

    /**
     * Nulls the same nine fields that bind sets. A field added to the activity needs a line in
     * both methods, or a stale view reference is kept.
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
