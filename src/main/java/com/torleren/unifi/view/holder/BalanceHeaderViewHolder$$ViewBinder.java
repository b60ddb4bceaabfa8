/*
 * Fills BalanceHeaderViewHolder's question layout and balance text by resource id, using required
 * lookups cast to the field types. unbind clears both references.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class BalanceHeaderViewHolder$$ViewBinder<T extends BalanceHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        BalanceHeaderViewHolder target = (BalanceHeaderViewHolder) object;
        target.llQuestion = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'"));
        target.tvBalance = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.text_balance, "field 'tvBalance'"));
    }

    @Override
    public final void unbind(T target) {
        // Clearing the fields drops the holder's references to the item's views.
        target.llQuestion = null;
        target.tvBalance = null;
    }
}
