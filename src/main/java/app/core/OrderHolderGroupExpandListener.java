/*
 * Keeps only one group of the holder's order list open at a time. Expanding a group shows the
 * black line, hides the holder's content view, and collapses every other group the adapter counts.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class OrderHolderGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private OrderDetailViewHolder orderDetailHolder;
    private OrderDetailAdapter orderGroupAdapter;

    public OrderHolderGroupExpandListener(OrderDetailViewHolder orderDetailViewHolder, OrderDetailAdapter orderDetailAdapter) {
        orderDetailHolder = orderDetailViewHolder;
        orderGroupAdapter = orderDetailAdapter;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        orderDetailHolder.mBlackLine.setVisibility(View.VISIBLE);
        OrderDetailViewHolder.getContentView(orderDetailHolder).setVisibility(View.GONE);

        // The loop runs up to the adapter's group count and skips the expanded group. With 3
        // groups and group 1 expanded, groups 0 and 2 are collapsed.
        for (int i = 0; i < orderGroupAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                orderDetailHolder.mOrderInfoList.collapseGroup(i);
            }
        }
    }
}
