package app.core;

import android.widget.ExpandableListView;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderBlackLineCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    private OrderDetailActivity activity;

    public OrderBlackLineCollapseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(int i) {
        // 8 is View.GONE. mBlackLine is hidden whenever any group collapses, whatever its index.
        this.activity.mBlackLine.setVisibility(8);
    }
}
