package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.u28b;
import app.core.u4ae;

/**
 * tvBalance and llQuestion are public so code outside the holder can set them.
 */
public class BalanceHeaderViewHolder extends RecyclerView.ViewHolder{

    @u28b
    public TextView tvBalance;

    @u28b
    public LinearLayout llQuestion;

    public BalanceHeaderViewHolder(View view) {
        super(view);
        u4ae.ॱ(this,view);
    }
}
