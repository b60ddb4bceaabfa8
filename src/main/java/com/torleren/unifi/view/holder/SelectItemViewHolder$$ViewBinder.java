/*
 * Both lookups are required ones that carry the field name as their description. Each result
 * passes through ButterKnife.Finder.castView and is stored on the holder that target is cast to.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Assigns the wheel and the submit button by id, and clears both in unbind.
 */
public class SelectItemViewHolder$$ViewBinder<T extends SelectItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source)
	{
		SelectItemViewHolder holder = (SelectItemViewHolder) target;
		holder.mWheelview = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.wheelview, "field 'mWheelview'"));
		holder.mBtnSubmitOrder = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.btn_submit_order, "field 'mBtnSubmitOrder'"));
	}

	@Override
	public final void unbind(T holder)
	{
		holder.mWheelview = null;
		holder.mBtnSubmitOrder = null;
	}
}
