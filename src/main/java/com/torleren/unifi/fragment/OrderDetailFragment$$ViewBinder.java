/*
 * Fills and clears the view fields of OrderDetailFragment. bind looks up each required view by its
 * id in the source and assigns it to the matching field. unbind sets the same nine fields back to
 * null, so any field added to one method must also be added to the other.
 */
package com.torleren.unifi.fragment;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * target arrives as Object, so it is cast on each line; userTips is package-private, which
     * works only because this class is in the same package. castView converts each found View to
     * its field's type, while mBlackLine is a plain View and needs no conversion.
     */
    @Override
    public final void bind(ButterKnife.Finder finder, Object target, KeyEvent.Callback source) {
        ((OrderDetailFragment)target).mOrderInfoList = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_info_list, "field 'mOrderInfoList'"));
        ((OrderDetailFragment)target).mBlackLine = finder.findRequiredView(source, R.id.black_line, "field 'mBlackLine'");
        ((OrderDetailFragment)target).mOrderDetailButton = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.order_detail_button, "field 'mOrderDetailButton'"));
        ((OrderDetailFragment)target).mActivateError = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.activate_error, "field 'mActivateError'"));
        ((OrderDetailFragment)target).mActiveProgress = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.active_progress, "field 'mActiveProgress'"));
        ((OrderDetailFragment)target).mActiveProgressText = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.active_progress_text, "field 'mActiveProgressText'"));
        ((OrderDetailFragment)target).mActivateLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.activate_layout, "field 'mActivateLayout'"));
        ((OrderDetailFragment)target).mProgressLayout = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'"));
        ((OrderDetailFragment)target).userTips = ButterKnife.Finder.castView(finder.findRequiredView(source, R.id.user_tips, "field 'userTips'"));
    }

    /**
     * Dropping the references means the fragment no longer holds views from a layout it has
     * stopped showing.
     */
    @Override
    public final void unbind(T target) {
        target.mOrderInfoList = null;
        target.mBlackLine = null;
        target.mOrderDetailButton = null;
        target.mActivateError = null;
        target.mActiveProgress = null;
        target.mActiveProgressText = null;
        target.mActivateLayout = null;
        target.mProgressLayout = null;
        target.userTips = null;
    }
}
