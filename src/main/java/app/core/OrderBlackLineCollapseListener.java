/*
 * Hides the order detail screen's mBlackLine when an expandable-list group collapses; this
 * listener only hides it and never shows it again.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderBlackLineCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailActivity activity;

    /**
     * The activity's mBlackLine must be set before any collapse, as onGroupCollapse reads it
     * directly.
     */
    public OrderBlackLineCollapseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        // mBlackLine is hidden whenever any group collapses, whatever its index.
        this.activity.mBlackLine.setVisibility(View.GONE);
    }
}
