/*
 * After any group collapses, checks whether another group is still expanded. If one is, the black
 * line stays visible and the footer hidden; otherwise the line is hidden and the footer shown
 * again.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.fragment.OrderDetailFragment;

public final class OrderInfoCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailFragment fragment;
    private OrderDetailAdapter adapter;

    public OrderInfoCollapseListener(OrderDetailFragment fragment, OrderDetailAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        boolean hasExpanded = false;

        int i;
        // Stops at the first expanded group; with no groups the loop finds none, so the footer is
        // shown.
        for(i = 0; i < this.adapter.getGroupCount(); ++i) {
            if(this.fragment.mOrderInfoList.isGroupExpanded(i)) {
                hasExpanded = true;
                break;
            }
        }

        if(hasExpanded) {
            this.fragment.mBlackLine.setVisibility(View.VISIBLE);
            OrderDetailFragment.getFooterView(this.fragment).setVisibility(View.GONE);
        } else {
            this.fragment.mBlackLine.setVisibility(View.GONE);
            OrderDetailFragment.getFooterView(this.fragment).setVisibility(View.VISIBLE);
        }

    }
}
