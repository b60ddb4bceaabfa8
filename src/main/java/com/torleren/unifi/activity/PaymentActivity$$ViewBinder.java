package com.torleren.unifi.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
		PaymentActivity activity = (PaymentActivity) target;
		activity.toolbarTitle = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.toolbar_title,
						"field 'toolbarTitle'"));
		activity.toolbar = (Toolbar) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.toolbar,
						"field 'toolbar'"));
		activity.totalMoney = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.total_money,
						"field 'totalMoney'"));
		activity.back = (ImageView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.back,
						"field 'back'"));
		activity.done = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.done,
						"field 'done'"));
		activity.mOrderName = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.order_name,
						"field 'mOrderName'"));
	}

	@Override
	public final void unbind(T target) {
		PaymentActivity activity = (PaymentActivity) target;
		activity.toolbarTitle = null;
		activity.toolbar = null;
		activity.totalMoney = null;
		activity.back = null;
		activity.done = null;
		activity.mOrderName = null;
	}
}
