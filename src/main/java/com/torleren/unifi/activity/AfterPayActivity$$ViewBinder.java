package com.torleren.unifi.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Binds the toolbar and list views of AfterPayActivity by id. ˎ clears the same five fields that ॱ
 * sets. No click listener is attached here, since the activity sets its own on back.
 */
public class AfterPayActivity$$ViewBinder<T extends AfterPayActivity> implements u4ae.If {
    @Override
    public final void ˎ(Object object) {
        AfterPayActivity afterPayActivity = (AfterPayActivity) object;
        afterPayActivity.back = null;
        afterPayActivity.toolbarTitle = null;
        afterPayActivity.rightText = null;
        afterPayActivity.toolbar = null;
        afterPayActivity.recyclerView = null;
    }

    @Override
    public final void ॱ(u4ae.u2cb finder, Object obj, KeyEvent.Callback sourceView) {
        AfterPayActivity afterPayActivity = (AfterPayActivity) obj;
        afterPayActivity.back = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.back, "field 'back'"));
        afterPayActivity.toolbarTitle = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.toolbar_title, "field 'toolbarTitle'"));
        afterPayActivity.rightText = (Button) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.right_text, "field 'rightText'"));
        afterPayActivity.toolbar = (Toolbar) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.toolbar, "field 'toolbar'"));
        afterPayActivity.recyclerView = (RecyclerView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.recycler_view, "field 'recyclerView'"));
    }
}
