/*
 * Hides the holder's black line whenever any group collapses, whichever group it was and whether
 * or not others stay expanded.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class OrderHolderBlackLineCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailViewHolder orderDetailHolder;

    public OrderHolderBlackLineCollapseListener(OrderDetailViewHolder orderDetailViewHolder) {
        orderDetailHolder = orderDetailViewHolder;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        orderDetailHolder.mBlackLine.setVisibility(View.GONE);
    }
}
