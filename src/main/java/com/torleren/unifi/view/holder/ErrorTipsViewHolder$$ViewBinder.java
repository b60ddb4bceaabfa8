/*
 * Fills ErrorTipsViewHolder's order button and two tip layouts by resource id. Each lookup is
 * required and cast to its field type. unbind nulls all three so the holder no longer references
 * the item's views.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ErrorTipsViewHolder$$ViewBinder<T extends ErrorTipsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        ErrorTipsViewHolder target = (ErrorTipsViewHolder) object;
        target.mOrderButton = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_button, "field 'mOrderButton'"));
        target.mNoOrderLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.no_order_layout, "field 'mNoOrderLayout'"));
        target.mNoNetworkLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.no_network_layout, "field 'mNoNetworkLayout'"));
    }

    @Override
    public final void unbind(T target) {
        target.mOrderButton = null;
        target.mNoOrderLayout = null;
        target.mNoNetworkLayout = null;
    }
}
