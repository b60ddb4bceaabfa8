package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Sets llQuestion and tvBalance from ids under source; a view of another type there throws
 * ClassCastException.
 */
public class BalanceHeaderViewHolder$$ViewBinder<T extends BalanceHeaderViewHolder> implements u4ae.If {
    @Override
    public final void ॱ(u4ae.u2cb finder, Object object, KeyEvent.Callback source) {
        BalanceHeaderViewHolder target = (BalanceHeaderViewHolder) object;
        target.llQuestion = (LinearLayout) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.ll_question, "field 'llQuestion'"));
        target.tvBalance = (TextView) u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.text_balance, "field 'tvBalance'"));
    }

    /**
     * Nulls both fields set above; keep the two lists matched.
     */
    @Override
    public final void ˎ(Object object) {
        BalanceHeaderViewHolder target = (BalanceHeaderViewHolder) object;
        target.llQuestion = null;
        target.tvBalance = null;
    }
}
