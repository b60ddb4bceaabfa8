/*
 * Holds a simple dialog's title, content, description, divider and ok and cancel views, bound
 * through ButterKnife. All six lookups are optional, so the constructor registers itself as click
 * listener only on the ok and cancel views that the layout actually has.
 */
package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewDialogHolder;
import app.core.Bind;
import app.core.ButterKnife;

public class SimpleDialogViewHolder extends ViewDialogHolder implements View.OnClickListener {

    @Bind
    public View mOk;

    @Bind
    public View mCancel;

    @Bind
    public TextView mContent;

    @Bind
    public TextView mTitle;

    @Bind
    public View viewLine;

    @Bind
    public TextView tvDescription;

    public SimpleDialogViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        if (mCancel != null) {
            mCancel.setOnClickListener(this);
        }
        if (mOk != null) {
            mOk.setOnClickListener(this);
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
