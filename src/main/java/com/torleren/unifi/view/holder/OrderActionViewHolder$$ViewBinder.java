/*
 * Fills OrderActionViewHolder's buy-again, refund and cancel layouts and the buy-again divider by
 * resource id. All four lookups are required. The three layouts are cast to their field type, and
 * the divider comes from the bug_again_line id and stays a plain View. unbind clears every field.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class OrderActionViewHolder$$ViewBinder<T extends OrderActionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public final void bind(ButterKnife.Finder finder, Object object, KeyEvent.Callback source) {
        OrderActionViewHolder target = (OrderActionViewHolder) object;
        target.mBuyAgain = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.buy_again, "field 'mBuyAgain'"));
        target.mRefund = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.refund, "field 'mRefund'"));
        target.mCancle = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.cancle, "field 'mCancle'"));
        target.mBuyAgainLine = finder.findRequiredView(source, R.id.bug_again_line, "field 'mBuyAgainLine'");
    }

    @Override
    public final void unbind(T target) {
        target.mBuyAgain = null;
        target.mRefund = null;
        target.mCancle = null;
        target.mBuyAgainLine = null;
    }
}
