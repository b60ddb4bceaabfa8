package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Assigns the six dialog views by id. ok, cancel and view_line are looked up without the
 * ButterKnife.Finder.castView wrapper that the text views go through.
 */
public class SimpleDialogViewHolder$$ViewBinder<T extends SimpleDialogViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source)
	{
		SimpleDialogViewHolder holder = (SimpleDialogViewHolder) target;
		holder.mOk = finder.findOptionalView(source, R.id.ok);
		holder.mCancel = finder.findOptionalView(source, R.id.cancel);

		holder.mContent = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.content));
		holder.mTitle = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.title));

		holder.viewLine = finder.findOptionalView(source, R.id.view_line);
		holder.tvDescription = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.tv_description));
	}

	@Override
	public final void unbind(T holder)
	{
		// The argument must be a SimpleDialogViewHolder at run time. After this runs, the holder's
		// views are all null.
		holder.mOk = null;
		holder.mCancel = null;
		holder.mContent = null;
		holder.mTitle = null;
		holder.viewLine = null;
		holder.tvDescription = null;
	}
}
