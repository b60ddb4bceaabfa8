/*
 * Group-collapse listener for the order detail list that hides the fragment's black divider line
 * whenever any group collapses, whatever its position.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.fragment.OrderDetailFragment;

public final class OrderDetailCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailFragment fragment;

    public OrderDetailCollapseListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        this.fragment.mBlackLine.setVisibility(View.GONE);
    }
}
