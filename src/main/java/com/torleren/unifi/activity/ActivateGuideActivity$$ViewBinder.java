/*
 * Connects the fields of ActivateGuideActivity to the views in its layout by resource id, and
 * attaches a click listener to five of them: left text, second left text, the go button, ignore
 * and the APN note. bind first casts the target object, then looks up each id. Each required
 * lookup is given a description naming the field, plus 'onClick' for the clickable views.
 * rootViewToolbar is the only lookup that does not require the view to exist.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.ActivateGuideGoListener;
import app.core.ActivateGuideIgnoreListener;
import app.core.ActivateGuideLeftTextListener;
import app.core.ActivateGuideNoteApnListener;
import app.core.ActivateGuideSecondLeftTextListener;
import app.core.ButterKnife;

/**
 * Binds the views of ActivateGuideActivity by id. Every field set in bind is reset to null in unbind. A
 * new view field has to be added to both, or it stays null or keeps a view after teardown.
 */
public class ActivateGuideActivity$$ViewBinder<T extends ActivateGuideActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The order of the null assignments does not matter. They follow the same field groups as bind
     * so the two methods are easy to compare.
     */
    @Override
    public final void unbind(T activateGuideActivity) {
        activateGuideActivity.back = null;
        activateGuideActivity.leftText = null;
        activateGuideActivity.secondLeftText = null;
        activateGuideActivity.toolbarTitle = null;
        activateGuideActivity.toolbarIndicator = null;
        activateGuideActivity.toolbarLogo = null;
        activateGuideActivity.rightText = null;
        activateGuideActivity.toolbarTitle2 = null;

        activateGuideActivity.toolbar = null;
        activateGuideActivity.rootViewToolbar = null;

        activateGuideActivity.iconGuide = null;
        activateGuideActivity.title = null;
        activateGuideActivity.content = null;
        activateGuideActivity.btnGo = null;
        activateGuideActivity.ignore = null;
        activateGuideActivity.noteApn = null;
        activateGuideActivity.noteApnExtra = null;
    }

    @Override
    public final void bind(ButterKnife.Finder finder, Object obj, KeyEvent.Callback sourceView) {
        // The generic bound is not checked at runtime here. If obj is not an
        // ActivateGuideActivity, this cast throws ClassCastException.
        ActivateGuideActivity activateGuideActivity = (ActivateGuideActivity) obj;
        activateGuideActivity.back = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.back, "field 'back'"));
        // For a clickable view, the found view is kept in a local so that the same instance is
        // stored in the field and given the listener.
        View view = finder.findRequiredView(sourceView, R.id.left_text, "field 'leftText' and method 'onClick'");
        activateGuideActivity.leftText = ButterKnife.Finder.castView(view);
        // Each clickable view gets its own listener class, built from this binder and the target
        // activity. The activity's onClick switch tells the ids apart.
        view.setOnClickListener(new ActivateGuideLeftTextListener(this, activateGuideActivity));

        view = finder.findRequiredView(sourceView, R.id.second_left_text, "field 'secondLeftText' and method 'onClick'");
        activateGuideActivity.secondLeftText = ButterKnife.Finder.castView(view);
        view.setOnClickListener(new ActivateGuideSecondLeftTextListener(this, activateGuideActivity));

        activateGuideActivity.toolbarTitle = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_title, "field 'toolbarTitle'"));
        activateGuideActivity.toolbarIndicator = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_indicator, "field 'toolbarIndicator'"));
        activateGuideActivity.toolbarLogo = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_logo, "field 'toolbarLogo'"));
        activateGuideActivity.rightText = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.right_text, "field 'rightText'"));
        activateGuideActivity.toolbarTitle2 = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar_title_2, "field 'toolbarTitle2'"));
        activateGuideActivity.toolbar = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.toolbar, "field 'toolbar'"));
        // This is the only optional lookup and it passes no description. Code that reads
        // rootViewToolbar should allow for the layout having no such view.
        activateGuideActivity.rootViewToolbar = ButterKnife.Finder.castView(finder.findOptionalView(sourceView, R.id.root_view_toolbar));

        activateGuideActivity.iconGuide = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.icon_guide, "field 'iconGuide'"));
        activateGuideActivity.title = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.title, "field 'title'"));
        activateGuideActivity.content = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.content, "field 'content'"));

        // Tapping btn_go does a different thing on each step. That choice is made in the activity,
        // not by this listener.
        view = finder.findRequiredView(sourceView, R.id.btn_go, "field 'btnGo' and method 'onClick'");
        activateGuideActivity.btnGo = ButterKnife.Finder.castView(view);
        view.setOnClickListener(new ActivateGuideGoListener(this, activateGuideActivity));

        view = finder.findRequiredView(sourceView, R.id.ignore, "field 'ignore' and method 'onClick'");
        activateGuideActivity.ignore = ButterKnife.Finder.castView(view);
        view.setOnClickListener(new ActivateGuideIgnoreListener(this, activateGuideActivity));

        view = finder.findRequiredView(sourceView, R.id.note_apn, "field 'noteApn' and method 'onClick'");
        activateGuideActivity.noteApn = ButterKnife.Finder.castView(view);
        view.setOnClickListener(new ActivateGuideNoteApnListener(this, activateGuideActivity));

        // noteApnExtra gets no listener, unlike noteApn just above it, so taps on the extra note
        // are not wired here.
        activateGuideActivity.noteApnExtra = ButterKnife.Finder.castView(finder.findRequiredView(sourceView, R.id.note_apn_extra, "field 'noteApnExtra'"));
    }
}
