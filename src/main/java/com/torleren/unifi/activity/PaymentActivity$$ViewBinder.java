package com.torleren.unifi.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.u4ae;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements u4ae.If {

	@Override
	public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source) {
		PaymentActivity activity = (PaymentActivity) target;
		activity.toolbarTitle = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.toolbar_title,
						"field 'toolbarTitle'"));
		activity.toolbar = (Toolbar) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.toolbar,
						"field 'toolbar'"));
		activity.totalMoney = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.total_money,
						"field 'totalMoney'"));
		activity.back = (ImageView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.back,
						"field 'back'"));
		activity.done = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.done,
						"field 'done'"));
		activity.mOrderName = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.order_name,
						"field 'mOrderName'"));
	}

	@Override
	public final void ˎ(Object target) {
		PaymentActivity activity = (PaymentActivity) target;
		activity.toolbarTitle = null;
		activity.toolbar = null;
		activity.totalMoney = null;
		activity.back = null;
		activity.done = null;
		activity.mOrderName = null;
	}
}
