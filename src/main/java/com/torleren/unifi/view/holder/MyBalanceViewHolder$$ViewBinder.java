package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Sets the four row TextViews from ids under source; a view of another type throws
 * ClassCastException.
 */
public class MyBalanceViewHolder$$ViewBinder<T extends MyBalanceViewHolder> implements u4ae.If {
    @Override
    public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
        MyBalanceViewHolder target = (MyBalanceViewHolder) object;
        target.tvAction = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_action));
        target.tvRemark = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_remark));
        target.tvDate = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_date));
        target.tvAmount = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.tv_amount));
    }

    /**
     * Nulls the same four fields; keep both lists matched.
     */
    @Override
    public final void ˎ(Object object) {
        MyBalanceViewHolder target = (MyBalanceViewHolder) object;
        target.tvAction = null;
        target.tvRemark = null;
        target.tvDate = null;
        target.tvAmount = null;
    }
}
