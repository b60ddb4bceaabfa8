package com.torleren.unifi.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Sets the four fields NoNetworkView uses. A view of another type under an id throws
 * ClassCastException.
 */
public class NoNetworkView$$ViewBinder<T extends NoNetworkView> implements u4ae.If {
    @Override
    public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
        NoNetworkView target = (NoNetworkView) object;
        target.toolbar_title = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.toolbar_title, "field 'toolbar_title'"));
        target.back = (ImageView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.back, "field 'back'"));
        target.no_network_layout = (View) finder.ॱ(source, R.id.no_network_layout, "field 'no_network_layout'");
        target.loading_layout = (View) finder.ॱ(source, R.id.loading_layout, "field 'loading_layout'");
    }

    /**
     * Nulls the same four fields; keep this list in step with the one above when adding one.
     */
    @Override
    public final void ˎ(Object object) {
        NoNetworkView target = (NoNetworkView) object;
        target.toolbar_title = null;
        target.back = null;
        target.no_network_layout = null;
        target.loading_layout = null;
    }
}
