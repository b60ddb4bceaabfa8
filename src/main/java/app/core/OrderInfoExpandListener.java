/*
 * Keeps at most one group open: expanding a group shows the black line, hides the footer and
 * collapses every other group in the adapter.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.fragment.OrderDetailFragment;

public final class OrderInfoExpandListener implements ExpandableListView.OnGroupExpandListener {
    private OrderDetailFragment fragment;

    private OrderDetailAdapter adapter;

    public OrderInfoExpandListener(OrderDetailFragment fragment, OrderDetailAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        this.fragment.mBlackLine.setVisibility(View.VISIBLE);
        OrderDetailFragment.getFooterView(this.fragment).setVisibility(View.GONE);

        // The group just expanded is skipped, so it stays open.
        for(int i = 0; i < this.adapter.getGroupCount(); ++i) {
            if(groupPosition != i) {
                this.fragment.mOrderInfoList.collapseGroup(i);
            }
        }

    }
}
