/*
 * A RecyclerView row holder whose annotated view fields are filled during ButterKnife.bind in the
 * constructor. That lets callers read them as soon as the holder exists.
 */
package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.BindView;
import app.core.ButterKnife;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    @BindView public View section_name_layout;
    @BindView public ImageView icon;
    @BindView public TextView text;
    @BindView public View separator;
    @BindView public View topMargin;
    @BindView public View bottom_margin;
    @BindView public ImageView rightImage;
    @BindView public ProgressBar progressBar;
    @BindView public TextView progressLabel;
    @BindView public View nohistory_layout;
    @BindView public View hashistory_layout;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        // Binding uses itemView as the source, so every lookup searches this row's own layout, and
        // the row layout must contain the ids the binder asks for.
        ButterKnife.bind(this, itemView);
    }
}
