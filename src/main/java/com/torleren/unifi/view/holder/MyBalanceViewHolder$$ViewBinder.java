/*
 * Fills MyBalanceViewHolder's four text fields by resource id. Each uses an optional lookup, so
 * any field stays null when the layout lacks that id. unbind nulls all four so the holder no
 * longer references the item's views.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class MyBalanceViewHolder$$ViewBinder<T extends MyBalanceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        MyBalanceViewHolder target = (MyBalanceViewHolder) object;
        target.tvAction = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_action));
        target.tvRemark = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_remark));
        target.tvDate = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_date));
        target.tvAmount = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_amount));
    }

    @Override
    public final void unbind(T target) {
        target.tvAction = null;
        target.tvRemark = null;
        target.tvDate = null;
        target.tvAmount = null;
    }
}
