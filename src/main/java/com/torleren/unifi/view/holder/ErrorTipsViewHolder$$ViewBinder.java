package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Sets the three fields the holder's constructor uses without null checks. A view of another type
 * throws ClassCastException.
 */
public class ErrorTipsViewHolder$$ViewBinder<T extends ErrorTipsViewHolder> implements u4ae.If {
    @Override
    public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
        ErrorTipsViewHolder target = (ErrorTipsViewHolder) object;
        target.mOrderButton = (Button) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.order_button, "field 'mOrderButton'"));
        target.mNoOrderLayout = (LinearLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.no_order_layout, "field 'mNoOrderLayout'"));
        target.mNoNetworkLayout = (LinearLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.no_network_layout, "field 'mNoNetworkLayout'"));
    }

    /**
     * Nulls the same three fields; keep this list in step with the one above.
     */
    @Override
    public final void ˎ(Object object) {
        ErrorTipsViewHolder target = (ErrorTipsViewHolder) object;
        target.mOrderButton = null;
        target.mNoOrderLayout = null;
        target.mNoNetworkLayout = null;
    }
}
