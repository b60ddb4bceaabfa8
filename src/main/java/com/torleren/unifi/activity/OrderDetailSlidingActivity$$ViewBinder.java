/*
 * Copies eight views out of the order-detail sliding screen into the activity's fields, and clears
 * them again. bind casts the target to OrderDetailSlidingActivity. For each id, it asks the finder
 * for the required view inside source, casts it to the field's type and stores it. unbind sets the
 * same eight fields back to null. The text passed with each lookup names the field being filled.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class OrderDetailSlidingActivity$$ViewBinder<T extends OrderDetailSlidingActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
		OrderDetailSlidingActivity activity = (OrderDetailSlidingActivity) target;
		activity.mBack = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.back,
						"field 'mBack'"));
		activity.mToolbarTitle = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.toolbar_title,
						"field 'mToolbarTitle'"));
		activity.mAnimToolbar = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.anim_toolbar,
						"field 'mAnimToolbar'"));
		activity.mRightTitle = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.right_title,
						"field 'mRightTitle'"));
		activity.mLeftText = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.left_text,
						"field 'mLeftText'"));
		activity.slidingIconView = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.sliding_icon,
						"field 'slidingIconView'"));
		activity.tvPageNum = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.tv_page_num,
						"field 'tvPageNum'"));
		activity.viewPager = ButterKnife.Finder
				.castView(finder.findRequiredView(source, R.id.view_pager,
						"field 'viewPager'"));
	}

	@Override
	public final void unbind(T target) {
		target.mBack = null;
		target.mToolbarTitle = null;
		target.mAnimToolbar = null;
		target.mRightTitle = null;
		target.mLeftText = null;
		target.slidingIconView = null;
		target.tvPageNum = null;
		target.viewPager = null;
	}
}
