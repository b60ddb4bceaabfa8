package com.torleren.unifi.view.holder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewDialogHolder;
import app.core.u28b;
import app.core.u4ae;

/**
 * Generic dialog body with a title, content, description and optional ok and cancel views.
 */
public class SimpleDialogViewHolder extends ViewDialogHolder implements View.OnClickListener {

    @u28b
    public View mOk;

    @u28b
    public View mCancel;

    @u28b
    public TextView mContent;

    @u28b
    public TextView mTitle;

    @u28b
    public View viewLine;

    @u28b
    public TextView tvDescription;

    public SimpleDialogViewHolder(View view) {
        super(view);
        u4ae.ॱ(this, view);
        // ok and cancel may be absent from the layout, so each is wired only if it was found.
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
