package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Binds the WebView, back icon and toolbar title by id. unbind clears exactly the three fields that bind
 * sets. The close listener is attached by the activity, not here.
 */
public class BalanceInstructionsActivity$$ViewBinder<T extends BalanceInstructionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void unbind(T balanceInstructionsActivity) {
        balanceInstructionsActivity.wvInstructions = null;
        balanceInstructionsActivity.mBack = null;
        balanceInstructionsActivity.mToolbarTitle = null;
    }

    @Override
    public final void bind(ButterKnife.Finder finder, Object obj, KeyEvent.Callback sourceView) {
        BalanceInstructionsActivity balanceInstructionsActivity = (BalanceInstructionsActivity) obj;
        balanceInstructionsActivity.wvInstructions = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.wv_instructions, "field 'wvInstructions'"));
        // mBack is looked up under R.id.back, so the layout's back view must use that id.
        balanceInstructionsActivity.mBack = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.back, "field 'mBack'"));
        balanceInstructionsActivity.mToolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_title, "field 'mToolbarTitle'"));
    }
}
