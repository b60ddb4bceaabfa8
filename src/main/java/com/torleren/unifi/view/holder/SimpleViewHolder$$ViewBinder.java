package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class SimpleViewHolder$$ViewBinder<T extends SimpleViewHolder> implements ButterKnife.Binder<T> {
    @Override public final void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.icon = (ImageView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.icon));
        target.text = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.text));
        target.separator = (View) finder.findRequiredView(source, R.id.separator);
        target.topMargin = (View) finder.findRequiredView(source, R.id.top_margin);
        target.bottom_margin = (View) finder.findRequiredView(source, R.id.bottom_margin);
        target.rightImage = (ImageView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.sec_right));
        target.progressBar = (ProgressBar) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.progress));
        target.progressLabel = (TextView) ButterKnife.Finder.castView((View) finder.findRequiredView(source, R.id.progress_label));
        target.nohistory_layout = (View) finder.findRequiredView(source, R.id.nohistory_layout);
        target.hashistory_layout = (View) finder.findRequiredView(source, R.id.hashistory_layout);
        target.section_name_layout = (View) finder.findRequiredView(source, R.id.section_name_layout);
    }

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
