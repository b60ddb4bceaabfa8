package com.torleren.unifi.view.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.model.OrderModel;

import app.core.OrderItemClickListener;
import app.core.u28b;
import app.core.u4ae;

/**
 * Holder for one row of the order list. Item clicks go through OrderItemClickListener on
 * wholeView.
 */
public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public String label;

    @u28b
    public ImageView logoView;
    @u28b
    public TextView nameView;
    @u28b
    public TextView orderStatus;
    @u28b
    public TextView orderDesc;
    @u28b
    public View mTopDriver;
    @u28b
    public View mBottomDriver;
    @u28b
    View wholeView;
    @u28b
    public ImageView header;
    public OrderModel order;

    public Context context;


    public OrderViewHolder(View contentView) {
        super(contentView);
        u4ae.ॱ(this, contentView);
        context = contentView.getContext();
        // The click listener is attached only when the layout has location_view. Without it, the
        // row does not respond to taps.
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
