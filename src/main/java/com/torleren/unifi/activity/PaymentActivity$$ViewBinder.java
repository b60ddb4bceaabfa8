/*
 * Fills the six bound views of the payment screen and clears them again. bind casts the target to
 * PaymentActivity and, for each id, finds the required view in source, casts it to the field's
 * type and stores it. unbind nulls those same six fields, so the activity holds no bound view
 * until the next bind.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
		PaymentActivity activity = (PaymentActivity) target;
		activity.toolbarTitle = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.toolbar_title,
						"field 'toolbarTitle'"));
		activity.toolbar = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.toolbar,
						"field 'toolbar'"));
		activity.totalMoney = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.total_money,
						"field 'totalMoney'"));
		activity.back = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.back,
						"field 'back'"));
		activity.done = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.done,
						"field 'done'"));
		activity.mOrderName = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.order_name,
						"field 'mOrderName'"));
	}

	@Override
	public final void unbind(T target) {
		target.toolbarTitle = null;
		target.toolbar = null;
		target.totalMoney = null;
		target.back = null;
		target.done = null;
		target.mOrderName = null;
	}
}
