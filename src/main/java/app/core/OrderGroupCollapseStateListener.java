/*
 * After any group collapses, checks whether the holder's expandable list still has an expanded
 * group. If it does, the black line is shown and the holder's content view hidden; if not, the
 * reverse. The two views are always left in opposite states.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class OrderGroupCollapseStateListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailViewHolder orderDetailHolder;
    private OrderDetailAdapter orderGroupAdapter;

    public OrderGroupCollapseStateListener(OrderDetailViewHolder orderDetailViewHolder, OrderDetailAdapter orderDetailAdapter) {
        orderDetailHolder = orderDetailViewHolder;
        orderGroupAdapter = orderDetailAdapter;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        // set when any group is still expanded
        int anyExpanded = 0;
        int i = 0;
        // The loop stops at the first expanded group. For example, with three groups where only
        // group 2 is open, collapsing group 0 finds i=2, and the line stays visible. With no
        // groups, the content view is shown.
        while (true) {
            // The count comes from the adapter, while the expanded state is read from the holder's
            // list view, so both must describe the same groups.
            if (i >= orderGroupAdapter.getGroupCount()) {
                break;
            } else if (orderDetailHolder.mOrderInfoList.isGroupExpanded(i)) {
                anyExpanded = 1;
                break;
            } else {
                i++;
            }
        }

        if (anyExpanded == 1) {
            orderDetailHolder.mBlackLine.setVisibility(View.VISIBLE);
            OrderDetailViewHolder.getContentView(orderDetailHolder).setVisibility(View.GONE);
            return;
        }

        orderDetailHolder.mBlackLine.setVisibility(View.GONE);

        OrderDetailViewHolder.getContentView(orderDetailHolder).setVisibility(View.VISIBLE);
    }
}
