/*
 * Opens the order detail screen for the order in an order list holder, passing the order and its
 * description text as extras.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.view.holder.OrderViewHolder;

public final class OrderItemClickListener implements View.OnClickListener {
    private OrderViewHolder orderViewHolder;

    public OrderItemClickListener(OrderViewHolder orderViewHolder) {
        this.orderViewHolder = orderViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(orderViewHolder.context, OrderDetailActivity.class);
        // The order goes as its toString() text, and the description as the CharSequence returned
        // by getText().
        intent.putExtra("order_info", orderViewHolder.order.toString());
        intent.putExtra("order_desc", orderViewHolder.orderDesc.getText());
        // An existing OrderDetailActivity is reused and the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        orderViewHolder.context.startActivity(intent, AppState.activityOptions);
    }
}
