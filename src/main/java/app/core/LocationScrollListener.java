/*
 * Fades in the animated toolbar as the detail list scrolls. The total scroll is kept in the
 * activity, since onScrolled only reports deltas.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torleren.unifi.activity.LocationDetailActivity;

public final class LocationScrollListener extends RecyclerView.OnScrollListener {
    private LocationDetailActivity activity;

    public LocationScrollListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float alpha;
        super.onScrolled(recyclerView, dx, dy);
        LocationDetailActivity.setScrollY(activity, LocationDetailActivity.getScrollY(activity) + dy);
        // Up to half the action bar height the toolbar stays hidden; with an action bar of 100, a
        // scroll of 40 hides it.
        if (LocationDetailActivity.getScrollY(activity) <= LocationDetailActivity.getActionBarHeight(activity) / 2) {
            activity.animToolbar.setVisibility(View.INVISIBLE);
            return;
        }
        activity.animToolbar.setVisibility(View.VISIBLE);
        // Alpha is the scroll as a percentage of the header height minus the action bar, clamped
        // to 0..100. A header of 600, an action bar of 100 and a scroll of 250 give 50, set as
        // 0.5.
        float alpha2 = (LocationDetailActivity.getScrollY(activity) * 100) / (LocationDetailActivity.getHeaderHeight(activity) - LocationDetailActivity.getActionBarHeight(activity));
        alpha = alpha2 < 0.0f ? 0.0f : alpha2;
        if (alpha > 100.0f) {
            alpha2 = 100.0f;
        } else {
            alpha2 = alpha;
        }
        alpha2 = alpha2 / 5.0f * 5.0f;
        if (alpha2 != LocationDetailActivity.getToolbarAlpha(activity)) {
            LocationDetailActivity.setToolbarAlpha(activity, alpha2);
            activity.animToolbar.setAlpha(alpha2 / 100.0f);
        }
    }

}
