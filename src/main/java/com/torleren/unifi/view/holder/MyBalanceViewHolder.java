/*
 * A RecyclerView holder exposing action, remark, date and amount text views as public fields,
 * which ButterKnife.bind fills from the item view in the constructor.
 */
package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.core.Bind;
import app.core.ButterKnife;

public class MyBalanceViewHolder extends RecyclerView.ViewHolder {

    @Bind
    public TextView tvAction;

    @Bind
    public TextView tvRemark;

    @Bind
    public TextView tvDate;

    @Bind
    public TextView tvAmount;

    public MyBalanceViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
