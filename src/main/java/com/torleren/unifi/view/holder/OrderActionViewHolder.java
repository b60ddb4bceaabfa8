/*
 * A ViewDialogHolder over a view with refund, buy-again and cancel layouts and a divider. These
 * are bound by ButterKnife.bind in the constructor, after the superclass receives the view.
 */
package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.LinearLayout;

import app.core.ViewDialogHolder;
import app.core.Bind;
import app.core.ButterKnife;

/**
 * mRefund and mBuyAgainLine are public; mBuyAgain and mCancle are package-private.
 */
public class OrderActionViewHolder extends ViewDialogHolder{

    @Bind
    public LinearLayout mRefund;

    @Bind
    public View mBuyAgainLine;

    @Bind
    LinearLayout mBuyAgain;

    @Bind
    LinearLayout mCancle;

    public OrderActionViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
