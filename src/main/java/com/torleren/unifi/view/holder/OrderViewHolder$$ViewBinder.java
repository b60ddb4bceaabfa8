/*
 * Fills the eight @Bind fields of an OrderViewHolder from its layout and sets them to null in
 * unbind. Only logo, name and order_desc use findRequiredView with a field description.
 * order_status, location_view, both dividers and header use findOptionalView. OrderViewHolder's
 * constructor checks wholeView for null before giving it a click listener.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class OrderViewHolder$$ViewBinder<T extends OrderViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source)
	{
		OrderViewHolder holder = (OrderViewHolder) target;
		holder.logoView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.logo, "field 'logoView'"));
		holder.nameView = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.name, "field 'nameView'"));

		holder.orderStatus = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.order_status));
		holder.orderDesc = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_desc, "field 'orderDesc'"));

		holder.wholeView = finder.findOptionalView(source, R.id.location_view);

		holder.mTopDivider = finder.findOptionalView(source, R.id.top_item_driver);

		holder.mBottomDivider = finder.findOptionalView(source, R.id.bottom_item_driver);
		holder.header = ButterKnife.Finder.castView(finder.findOptionalView(source, R.id.header));
	}

	@Override
	public final void unbind(T holder)
	{
		// The argument must actually be an OrderViewHolder, the one that bind filled.
		holder.logoView = null;
		holder.nameView = null;
		holder.orderStatus = null;
		holder.orderDesc = null;
		holder.wholeView = null;
		holder.mTopDivider = null;
		holder.mBottomDivider = null;
		holder.header = null;
	}
}
