package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.activity.SlidingOrderDetailActivity;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.OrderModel;

/**
 * Menu actions on SlidingOrderDetailActivity, as OrderDetailClickListener does for
 * OrderDetailSlidingActivity. "Refund" only records an index; OrderDetailCallback2 acts on it.
 */
public final class SlidingOrderActionListener implements ItemClickListener {
    private SlidingOrderDetailActivity activity;

    public SlidingOrderActionListener(SlidingOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(DialogController dialogController, View item) {
        dialogController.dismiss();
        OrderModel order = SlidingOrderDetailActivity.getCurrentOrder(activity);
        switch (item.getId()) {
            case R.id.buy_again:
                LocationModel location = new LocationModel();
                location.id = order.dataPlan.locationId;
                if (OrderDetailSlidingActivity.isOutsideLocations(location.id)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("location_exist", true);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                Intent intent = new Intent(activity, LocationDetailActivity.class);
                location.name = order.dataPlan.locationName;
                location.logoUrl = order.dataPlan.logoUrl;
                intent.putExtra("info", location.toString());
                activity.startActivity(intent, AppState.activityOptions);
                break;
            case R.id.refund:
                // Within 13 minutes of the activation request index 1 (the prompt), else 2.
                long refundTime = ApnPreferences.getPreferences().getLong("refund_date" + order.orderId, 0L);
                if (refundTime == 0 || System.currentTimeMillis() > refundTime + 780 * 1000) {
                    SlidingOrderDetailActivity.setCurrentIndex(activity, 2);
                } else {
                    SlidingOrderDetailActivity.setCurrentIndex(activity, 1);
                }
                break;
        }
    }
}
