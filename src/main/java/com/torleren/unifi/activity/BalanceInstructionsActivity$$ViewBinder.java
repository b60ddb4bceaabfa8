package com.torleren.unifi.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Binds the WebView, back icon and toolbar title by id. ˎ clears exactly the three fields that ॱ
 * sets. The close listener is attached by the activity, not here.
 */
public class BalanceInstructionsActivity$$ViewBinder<T extends BalanceInstructionsActivity> implements u4ae.If {
    @Override
    public final void ˎ(Object object) {
        BalanceInstructionsActivity balanceInstructionsActivity = (BalanceInstructionsActivity) object;
        balanceInstructionsActivity.wvInstructions = null;
        balanceInstructionsActivity.mBack = null;
        balanceInstructionsActivity.mToolbarTitle = null;
    }

    @Override
    public final void ॱ(u4ae.u2cb finder, Object obj, KeyEvent.Callback sourceView) {
        BalanceInstructionsActivity balanceInstructionsActivity = (BalanceInstructionsActivity) obj;
        balanceInstructionsActivity.wvInstructions = (WebView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.wv_instructions, "field 'wvInstructions'"));
        // mBack is looked up under R.id.back, so the layout's back view must use that id.
        balanceInstructionsActivity.mBack = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.back, "field 'mBack'"));
        balanceInstructionsActivity.mToolbarTitle = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(sourceView, R.id.toolbar_title, "field 'mToolbarTitle'"));
    }
}
