/*
 * A RecyclerView holder exposing the balance text and question layout as public fields, which
 * ButterKnife.bind fills from the item view during construction.
 */
package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.Bind;
import app.core.ButterKnife;

public class BalanceHeaderViewHolder extends RecyclerView.ViewHolder{

    @Bind
    public TextView tvBalance;

    @Bind
    public LinearLayout llQuestion;

    public BalanceHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
