package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.torleren.unifi.R;

import app.core.WheelView;
import app.core.u4ae;

/**
 * Assigns the wheel and the submit button by id, and clears both in ˎ.
 */
public class SelectItemViewHolder$$ViewBinder<T extends SelectItemViewHolder> implements u4ae.If {
	@Override
	public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source)
	{
		SelectItemViewHolder holder = (SelectItemViewHolder) target;
		holder.mWheelview = ((WheelView)u4ae.u2cb.ˎ((View)finder.ॱ(source, R.id.wheelview, "field 'mWheelview'")));
		holder.mBtnSubmitOrder = ((Button)u4ae.u2cb.ˎ((View)finder.ॱ(source, R.id.btn_submit_order, "field 'mBtnSubmitOrder'")));
	}

	@Override
	public final void ˎ(Object target)
	{
		// The argument must be a SelectItemViewHolder at run time, or the cast throws
		// ClassCastException.
		SelectItemViewHolder holder = (SelectItemViewHolder) target;
		holder.mWheelview = null;
		holder.mBtnSubmitOrder = null;
	}
}
