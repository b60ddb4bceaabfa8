/*
 * Fills the @Bind fields of an OrderDetailViewHolder from its layout and empties them again. bind
 * casts target to OrderDetailViewHolder and fetches all nine views with findRequiredView, passing
 * a description that names the field. Every field except mBlackLine, which stays a plain View,
 * goes through ButterKnife.Finder.castView before it is stored. unbind sets the same nine fields
 * to null, so the holder no longer refers to the views.
 */
package com.torleren.unifi.view.holder;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

/**
 * Assigns each view of OrderDetailViewHolder from its layout id, and clears them again in unbind.
 */
public class OrderDetailViewHolder$$ViewBinder<T extends OrderDetailViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source)
	{
		// target arrives as an Object, so this cast throws ClassCastException for anything that is
		// not an OrderDetailViewHolder.
		OrderDetailViewHolder holder = (OrderDetailViewHolder) target;
		holder.mOrderInfoList = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_info_list, "field 'mOrderInfoList'"));

		holder.mBlackLine = finder.findRequiredView(source, R.id.black_line, "field 'mBlackLine'");
		holder.mOrderDetailButton = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_detail_button, "field 'mOrderDetailButton'"));
		holder.mActivateError = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.activate_error, "field 'mActivateError'"));

		holder.mActiveProgress = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.active_progress, "field 'mActiveProgress'"));
		holder.mActiveProgressText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.active_progress_text, "field 'mActiveProgressText'"));
		holder.mActivateLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.activate_layout, "field 'mActivateLayout'"));

		holder.mProgressLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'"));
		holder.userTips = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.user_tips, "field 'userTips'"));
	}

	@Override
	public final void unbind(T holder)
	{
		holder.mOrderInfoList = null;
		holder.mBlackLine = null;
		holder.mOrderDetailButton = null;
		holder.mActivateError = null;
		holder.mActiveProgress = null;
		holder.mActiveProgressText = null;
		holder.mActivateLayout = null;
		holder.mProgressLayout = null;
		holder.userTips = null;
	}
}
