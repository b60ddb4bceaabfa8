package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Binds the toolbar and list views of AfterPayActivity by id. unbind clears the same five fields that bind
 * sets. No click listener is attached here, since the activity sets its own on back.
 */
public class AfterPayActivity$$ViewBinder<T extends AfterPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void unbind(T afterPayActivity) {
        afterPayActivity.back = null;
        afterPayActivity.toolbarTitle = null;
        afterPayActivity.rightText = null;
        afterPayActivity.toolbar = null;
        afterPayActivity.recyclerView = null;
    }

    @Override
    public final void bind(ButterKnife.Finder finder, Object obj, KeyEvent.Callback sourceView) {
        AfterPayActivity afterPayActivity = (AfterPayActivity) obj;
        afterPayActivity.back = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.back, "field 'back'"));
        afterPayActivity.toolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_title, "field 'toolbarTitle'"));
        afterPayActivity.rightText = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.right_text, "field 'rightText'"));
        afterPayActivity.toolbar = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar, "field 'toolbar'"));
        afterPayActivity.recyclerView = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.recycler_view, "field 'recyclerView'"));
    }
}
