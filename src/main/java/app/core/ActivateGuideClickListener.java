/*
 * Starts the activation guide for the order of one order-detail view holder when the view is
 * clicked, launching it from the sliding order-detail activity.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.ActivateGuideActivity;
import com.torleren.unifi.activity.SlidingOrderDetailActivity;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class ActivateGuideClickListener implements View.OnClickListener {
    private OrderDetailViewHolder orderDetailHolder;
    private int position;
    private SlidingOrderDetailActivity slidingActivity;

    public ActivateGuideClickListener(OrderDetailViewHolder orderDetailViewHolder, int position, SlidingOrderDetailActivity slidingOrderDetailActivity) {
        orderDetailHolder = orderDetailViewHolder;
        this.position = position;
        slidingActivity = slidingOrderDetailActivity;
    }

    /**
     * The order id is read through the holder when the click happens, not captured in the
     * constructor.
     */
    @Override
    public final void onClick(View view) {
        // The guide names this holder's order when it ends.
        ActivateGuideActivity.start(slidingActivity, OrderDetailViewHolder.getOrder(orderDetailHolder).orderId);
    }
}
