package com.torleren.unifi.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SlidingIndicatorView;
import app.core.u4ae;

public class OrderDetailSlidingActivity$$ViewBinder<T extends OrderDetailSlidingActivity> implements u4ae.If {

	@Override
	public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source) {
		OrderDetailSlidingActivity activity = (OrderDetailSlidingActivity) target;
		activity.mBack = (ImageView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.back,
						"field 'mBack'"));
		activity.mToolbarTitle = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.toolbar_title,
						"field 'mToolbarTitle'"));
		activity.mAnimToolbar = (Toolbar) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.anim_toolbar,
						"field 'mAnimToolbar'"));
		activity.mRightTitle = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.right_title,
						"field 'mRightTitle'"));
		activity.mLeftText = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.left_text,
						"field 'mLeftText'"));
		activity.slidingIconView = (SlidingIndicatorView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.sliding_icon,
						"field 'slidingIconView'"));
		activity.tvPageNum = (TextView) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.tv_page_num,
						"field 'tvPageNum'"));
		activity.viewPager = (ViewPager) u4ae.u2cb
				.ˎ((View) finder.ॱ(source, R.id.view_pager,
						"field 'viewPager'"));
	}

	@Override
	public final void ˎ(Object target) {
		OrderDetailSlidingActivity activity = (OrderDetailSlidingActivity) target;
		activity.mBack = null;
		activity.mToolbarTitle = null;
		activity.mAnimToolbar = null;
		activity.mRightTitle = null;
		activity.mLeftText = null;
		activity.slidingIconView = null;
		activity.tvPageNum = null;
		activity.viewPager = null;
	}
}
