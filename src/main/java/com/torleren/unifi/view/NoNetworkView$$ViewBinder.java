/*
 * Fills a NoNetworkView's four view fields from the source by resource id, and unbind sets them
 * back to null. Every lookup is required. The title and back views are cast to their field types,
 * and both layouts stay plain Views.
 */
package com.torleren.unifi.view;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class NoNetworkView$$ViewBinder<T extends NoNetworkView> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        // The target is cast from object rather than taken as T, so any object passed in must be a
        // NoNetworkView.
        NoNetworkView target = (NoNetworkView) object;
        target.toolbar_title = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"));
        target.back = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"));
        target.no_network_layout = finder.findRequiredView(source, R.id.no_network_layout, "field 'no_network_layout'");
        target.loading_layout = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    }

    @Override
    public final void unbind(T target) {
        target.toolbar_title = null;
        target.back = null;
        target.no_network_layout = null;
        target.loading_layout = null;
    }
}
