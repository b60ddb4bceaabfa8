package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.OrderModel;

/**
 * Menu actions on the order detail screen. "Buy again" opens a location screen. "Refund" only
 * records an option state, and OrderDetailStateListener acts on it in onDismiss.
 */
public final class OrderDetailClickListener implements ItemClickListener {
    private OrderDetailSlidingActivity activity;

    public OrderDetailClickListener(OrderDetailSlidingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(DialogController dialogController, View item) {
        dialogController.dismiss();
        int optionState = onAction(this.activity, OrderDetailSlidingActivity.getOrderModel(this.activity), item.getId());
        if (optionState > 0) {
            OrderDetailSlidingActivity.setOptionState(activity, optionState);
        }
    }

    /**
     * The menu actions of both order pagers on the order that activity shows. Returns the option
     * state that "Refund" records (1 or 2), else 0.
     */
    public static int onAction(Activity activity, OrderModel order, int id) {
        switch (id) {
            case R.id.buy_again:
                LocationModel location = new LocationModel();
                location.id = order.dataPlan.locationId;
                // For a location outside the known list, go to MainActivity with "location_exist"
                // and close this screen instead of opening the location detail.
                if (OrderDetailSlidingActivity.isOutsideLocations(location.id)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("location_exist", true);
                    activity.startActivity(intent);
                    activity.finish();
                    return 0;
                }
                Intent intent = new Intent(activity, LocationDetailActivity.class);
                location.name = order.dataPlan.locationName;
                location.logoUrl = order.dataPlan.logoUrl;
                intent.putExtra("info", location.toString());
                activity.startActivity(intent, AppState.activityOptions);
                break;
            case R.id.refund:
                // refund process logic
                String orderId = order.orderId + "";
                // The key is "refund_date" followed by the order id. A stored value of 0 means no
                // refund time was recorded.
                long refundTime = ApnPreferences.getPreferences().getLong("refund_date" + orderId, 0l);
                // 780 * 1000 ms is 13 minutes. With no recorded time, or more than 13 minutes
                // since it, option 2 is chosen; otherwise option 1.
                if (refundTime == 0 || System.currentTimeMillis() > refundTime + 780 * 1000) {
                    return 2;
                } else {
                    return 1;
                }
        }
        return 0;
    }
}
