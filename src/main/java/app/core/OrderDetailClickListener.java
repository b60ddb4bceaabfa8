package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.model.LocationModel;

/**
 * Menu actions on the order detail screen. "Buy again" opens a location screen. "Refund" only
 * records a position, and OrderDetailStateListener acts on it in onDismiss.
 */
public final class OrderDetailClickListener implements ItemClickListener {
    private OrderDetailSlidingActivity activity;

    public OrderDetailClickListener(OrderDetailSlidingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(DialogController dialogController, View item) {
        dialogController.dismiss();
        switch (item.getId()) {
            case R.id.buy_again:
                LocationModel location = new LocationModel();
                location.id = OrderDetailSlidingActivity.getOrderModel(this.activity).dataPlan.locationId;
                // For a location outside the known list, go to MainActivity with "location_exist"
                // and close this screen instead of opening the location detail.
                if (OrderDetailSlidingActivity.isOutsideLocations(location.id)) {
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    intent.putExtra("location_exist", true);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(this.activity, LocationDetailActivity.class);
                location.name = OrderDetailSlidingActivity.getOrderModel(this.activity).dataPlan.locationName;
                location.logoUrl = OrderDetailSlidingActivity.getOrderModel(this.activity).dataPlan.logoUrl;
                intent.putExtra("info", location.toString());
                activity.startActivity(intent, AppState.activityOptions);
                break;
            case R.id.refund:
                // refund process logic
                String orderId = OrderDetailSlidingActivity.getOrderModel(this.activity).orderId + "";
                // The key is "refund_date" followed by the order id. A stored value of 0 means no
                // refund time was recorded.
                long refundTime = ApnPreferences.getPreferences().getLong("refund_date" + orderId, 0l);
                // 780 * 1000 ms is 13 minutes. With no recorded time, or more than 13 minutes
                // since it, position 2 is chosen; otherwise position 1.
                if (refundTime == 0 || System.currentTimeMillis() > refundTime + 780 * 1000) {
                    OrderDetailSlidingActivity.setCurrentPosition(activity, 2);
                } else {
                    OrderDetailSlidingActivity.setCurrentPosition(activity, 1);
                }
                break;
        }
    }
}
