package com.torleren.unifi.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.SlidingIndicatorView;
import app.core.ButterKnife;

public class OrderDetailSlidingActivity$$ViewBinder<T extends OrderDetailSlidingActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
		OrderDetailSlidingActivity activity = (OrderDetailSlidingActivity) target;
		activity.mBack = (ImageView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.back,
						"field 'mBack'"));
		activity.mToolbarTitle = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.toolbar_title,
						"field 'mToolbarTitle'"));
		activity.mAnimToolbar = (Toolbar) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.anim_toolbar,
						"field 'mAnimToolbar'"));
		activity.mRightTitle = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.right_title,
						"field 'mRightTitle'"));
		activity.mLeftText = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.left_text,
						"field 'mLeftText'"));
		activity.slidingIconView = (SlidingIndicatorView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.sliding_icon,
						"field 'slidingIconView'"));
		activity.tvPageNum = (TextView) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.tv_page_num,
						"field 'tvPageNum'"));
		activity.viewPager = (ViewPager) ButterKnife.Finder
				.castView((View) finder.findRequiredView(source, R.id.view_pager,
						"field 'viewPager'"));
	}

	@Override
	public final void unbind(T target) {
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
