/*
 * Holds the views of one order row in a RecyclerView list. The constructor binds them through
 * ButterKnife and keeps the row's Context. It adds an OrderItemClickListener, built from this
 * holder, only when the layout has a location_view.
 */
package com.torleren.unifi.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.model.OrderModel;

import app.core.OrderItemClickListener;
import app.core.Bind;
import app.core.ButterKnife;

public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public String label;

    @Bind
    public ImageView logoView;
    @Bind
    public TextView nameView;
    @Bind
    public TextView orderStatus;
    @Bind
    public TextView orderDesc;
    @Bind
    public View mTopDivider;
    @Bind
    public View mBottomDivider;
    @Bind
    View wholeView;
    @Bind
    public ImageView header;
    public OrderModel order;

    public Context context;


    public OrderViewHolder(View contentView) {
        super(contentView);
        ButterKnife.bind(this, contentView);
        context = contentView.getContext();
        // wholeView comes from an optional lookup, so a row layout without location_view gets no
        // click listener here.
        if (wholeView != null) {
            wholeView.setOnClickListener(new OrderItemClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

}
