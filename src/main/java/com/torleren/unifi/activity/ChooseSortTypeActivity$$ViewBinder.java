/*
 * Connects ChooseSortTypeActivity to its layout. bind looks up the sort list and the close view by
 * resource id in the given source through the Finder, casts each one and stores it in the
 * activity's field. unbind sets both fields back to null.
 */
package com.torleren.unifi.activity;

import android.view.KeyEvent;

import com.torleren.unifi.R;

import app.core.ButterKnife;

public class ChooseSortTypeActivity$$ViewBinder<T extends ChooseSortTypeActivity>
        implements ButterKnife.ViewBinder {
    @Override public final void bind(ButterKnife.Finder paramFinder, Object paramTarget,
            KeyEvent.Callback paramSource) {
        ChooseSortTypeActivity activity = (ChooseSortTypeActivity) paramTarget;
        activity.mSortRecyclerView =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.sort_recyclerView,
                                "field 'mSortRecyclerView'"));
        activity.mCloseView =
                ButterKnife.Finder.castView(
                        paramFinder.findRequiredView(paramSource, R.id.close_view,
                                "field 'mCloseView'"));
    }

    /**
     * Clearing both fields drops the activity's references to the views that bind stored.
     */
    @Override public final void unbind(Object object) {
        ChooseSortTypeActivity activity = (ChooseSortTypeActivity) object;
        activity.mSortRecyclerView = null;
        activity.mCloseView = null;
    }
}
