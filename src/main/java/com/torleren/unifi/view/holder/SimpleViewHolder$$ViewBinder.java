/*
 * Fills and clears the view fields of a SimpleViewHolder. bind looks up each view by resource id
 * in the source through the finder and assigns it, using castView for fields typed narrower than
 * View. unbind sets the same fields back to null so the holder drops its view references.
 */
package com.torleren.unifi.view.holder;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class SimpleViewHolder$$ViewBinder<T extends SimpleViewHolder> implements ButterKnife.Binder<T> {
    @Override public final void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.icon = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.icon));
        target.text = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.text));
        // Fields declared as plain View are assigned straight from the lookup, with no cast.
        target.separator = finder.findRequiredView(source, R.id.separator);
        target.topMargin = finder.findRequiredView(source, R.id.top_margin);
        target.bottom_margin = finder.findRequiredView(source, R.id.bottom_margin);
        // The right-side image is looked up under sec_right, an id whose name does not match the
        // field.
        target.rightImage = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.sec_right));
        target.progressBar = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.progress));
        target.progressLabel = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.progress_label));
        target.nohistory_layout = finder.findRequiredView(source, R.id.nohistory_layout);
        target.hashistory_layout = finder.findRequiredView(source, R.id.hashistory_layout);
        target.section_name_layout = finder.findRequiredView(source, R.id.section_name_layout);
    }

    /**
     * This clears exactly the eleven fields that bind sets, so a new bound field has to be added
     * to both methods.
     */
    @Override public final void unbind(T target) {
        target.icon = null;
        target.text = null;
        target.separator = null;
        target.topMargin = null;
        target.bottom_margin = null;
        target.rightImage = null;
        target.progressBar = null;
        target.progressLabel = null;
        target.nohistory_layout = null;
        target.hashistory_layout = null;
        target.section_name_layout = null;
    }
}
