package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Sets the three fields the holder's constructor uses without null checks. A view of another type
 * throws ClassCastException.
 */
public class ErrorTipsViewHolder$$ViewBinder<T extends ErrorTipsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        ErrorTipsViewHolder target = (ErrorTipsViewHolder) object;
        target.mOrderButton = (Button) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.order_button, "field 'mOrderButton'"));
        target.mNoOrderLayout = (LinearLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.no_order_layout, "field 'mNoOrderLayout'"));
        target.mNoNetworkLayout = (LinearLayout) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.no_network_layout, "field 'mNoNetworkLayout'"));
    }

    /**
     * Nulls the same three fields; keep this list in step with the one above.
     */
    @Override
    public final void unbind(T object) {
        ErrorTipsViewHolder target = (ErrorTipsViewHolder) object;
        target.mOrderButton = null;
        target.mNoOrderLayout = null;
        target.mNoNetworkLayout = null;
    }
}
