package com.torleren.unifi.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.torleren.unifi.R;

import app.core.u4ae;

/**
 * Copies views from the layout into the fragment's fields by id, and clears them again.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements u4ae.If {

    /**
     * Every field is assigned here, so each id must exist in the inflated layout.
     */
    @Override
    public final void ॱ(u4ae.u2cb finder, Object target, KeyEvent.Callback source) {
        ((OrderDetailFragment)target).mOrderInfoList = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.order_info_list, "field 'mOrderInfoList'"));
        ((OrderDetailFragment)target).mBlackLine = (View) finder.ॱ(source, R.id.black_line, "field 'mBlackLine'");
        ((OrderDetailFragment)target).mOrderDetailButton = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.order_detail_button, "field 'mOrderDetailButton'"));
        ((OrderDetailFragment)target).mActivateError = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.activate_error, "field 'mActivateError'"));
        ((OrderDetailFragment)target).mActiveProgress = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.active_progress, "field 'mActiveProgress'"));
        ((OrderDetailFragment)target).mActiveProgressText = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.active_progress_text, "field 'mActiveProgressText'"));
        ((OrderDetailFragment)target).mActivateLayout = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.activate_layout, "field 'mActivateLayout'"));
        ((OrderDetailFragment)target).mProgressLayout = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.progress_layout, "field 'mProgressLayout'"));
        ((OrderDetailFragment)target).userTips = u4ae.u2cb.ˎ((View) finder.ॱ(source, R.id.user_tips, "field 'userTips'"));
    }

    /**
     * After this runs every bound field is null, so methods such as updateOrderState must not be
     * called until the fields are assigned again.
     */
    @Override
    public final void ˎ(Object target) {
        ((OrderDetailFragment)target).mOrderInfoList = null;
        ((OrderDetailFragment)target).mBlackLine = null;
        ((OrderDetailFragment)target).mOrderDetailButton = null;
        ((OrderDetailFragment)target).mActivateError = null;
        ((OrderDetailFragment)target).mActiveProgress = null;
        ((OrderDetailFragment)target).mActiveProgressText = null;
        ((OrderDetailFragment)target).mActivateLayout = null;
        ((OrderDetailFragment)target).mProgressLayout = null;
        ((OrderDetailFragment)target).userTips = null;
    }
}
