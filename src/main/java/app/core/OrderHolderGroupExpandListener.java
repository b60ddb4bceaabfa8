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
    public final void onGroupExpand(int i) {
        orderDetailHolder.mBlackLine.setVisibility(View.VISIBLE);
        OrderDetailViewHolder.getContentView(orderDetailHolder).setVisibility(View.GONE);

        for (int i2 = 0; i2 < orderGroupAdapter.getGroupCount(); i2++) {
            if (i != i2) {
                orderDetailHolder.mOrderInfoList.collapseGroup(i2);
            }
        }
    }
}
