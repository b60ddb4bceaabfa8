package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.core.u28b;
import app.core.u4ae;

/**
 * All four TextViews are public so code outside the holder fills them.
 */
public class MyBalanceViewHolder extends RecyclerView.ViewHolder {

    @u28b
    public TextView tvAction;

    @u28b
    public TextView tvRemark;

    @u28b
    public TextView tvDate;

    @u28b
    public TextView tvAmount;

    public MyBalanceViewHolder(View view) {
        super(view);
        u4ae.ॱ(this,view);
    }
}
