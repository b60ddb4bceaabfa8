package com.torleren.unifi.view.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Assigns the six dialog views by id. ok, cancel and view_line are looked up without the
 * u4ae.u2cb.ˎ wrapper that the text views go through.
 */
public class SimpleDialogViewHolder$$ViewBinder<T extends SimpleDialogViewHolder> implements u4ae.If {
	@Override
	public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source)
	{
		SimpleDialogViewHolder holder = (SimpleDialogViewHolder) target;
		holder.mOk = ((View)finder.ॱ(source, R.id.ok));
		holder.mCancel = ((View)finder.ॱ(source, R.id.cancel));

		holder.mContent = ((TextView)u4ae.u2cb.ˎ((View)finder.ॱ(source, R.id.content)));
		holder.mTitle = ((TextView)u4ae.u2cb.ˎ((View)finder.ॱ(source, R.id.title)));

		holder.viewLine = ((View)finder.ॱ(source, R.id.view_line));
		holder.tvDescription = ((TextView)u4ae.u2cb.ˎ((View)finder.ॱ(source, R.id.tv_description)));
	}

	@Override
	public final void ˎ(Object target)
	{
		// The argument must be a SimpleDialogViewHolder at run time. After this runs, the holder's
		// views are all null.
		SimpleDialogViewHolder holder = (SimpleDialogViewHolder) target;
		holder.mOk = null;
		holder.mCancel = null;
		holder.mContent = null;
		holder.mTitle = null;
		holder.viewLine = null;
		holder.tvDescription = null;
	}
}
