package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.LinearLayout;

import app.core.ViewDialogHolder;
import app.core.u28b;
import app.core.u4ae;

/**
 * mRefund and mBugAgainLine are public; mBuyAgain and mCancle are package-private.
 */
public class OrderActionViewHolder extends ViewDialogHolder{

    @u28b
    public LinearLayout mRefund;

    @u28b
    public View mBugAgainLine;

    @u28b
    LinearLayout mBuyAgain;

    @u28b
    LinearLayout mCancle;

    public OrderActionViewHolder(View view) {
        super(view);
        u4ae.ॱ(this,view);
    }
}
