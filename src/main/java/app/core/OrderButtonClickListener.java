/*
 * Handles taps in the order actions dialog: "buy again" reopens the order's location, and "refund"
 * decides whether a refund is still allowed. The dialog is dismissed before either branch runs.
 * The refund branch only sets the option state that OrderActionListener branches on.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.model.LocationModel;

public final class OrderButtonClickListener implements ItemClickListener {
  private OrderDetailActivity activity;

  public OrderButtonClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onItemClick(DialogController dialog, View v) {
    dialog.dismiss();
    switch (v.getId()) {
      case R.id.buy_again: {
        LocationModel location = new LocationModel();
        location.id = OrderDetailActivity.getOrderModel(activity).dataPlan.locationId;
        // When isLocationAbsent is true, the main screen opens with "location_exist" set and this
        // screen finishes. Otherwise the location detail opens with the id, name and logo from the
        // order's data plan, serialized by toString.
        if (OrderDetailActivity.isLocationAbsent(location.id)) {
          Intent intent = new Intent(activity, MainActivity.class);
          intent.putExtra("location_exist", true);
          activity.startActivity(intent);
          activity.finish();
        } else {
          Intent intent = new Intent(activity, LocationDetailActivity.class);
          location.name = OrderDetailActivity.getOrderModel(activity).dataPlan.locationName;
          location.logoUrl = OrderDetailActivity.getOrderModel(activity).dataPlan.logoUrl;
          intent.putExtra("info", location.toString());
          activity.startActivity(intent, AppState.activityOptions);
        }
        break;
      }
      case R.id.refund: {
        long refundDate = 0;
        String refundKey =
            "refund_date" + OrderDetailActivity.getOrderModel(activity).orderId;
        refundDate = ApnPreferences.getPreferences().getLong(refundKey, 0);
        // A refund is allowed only within 13 minutes (780000 ms) of a stored nonzero time. For a
        // time stored at T, a tap at T+12 min sets state 1. A tap at T+14 min, or with no stored
        // time, sets state 2.
        boolean canRefund = (refundDate != 0 && (System.currentTimeMillis() <= refundDate + 13 * 60 * 1000));
        if (canRefund) {
          OrderDetailActivity.setOptionState(activity, 1);
        } else {
          OrderDetailActivity.setOptionState(activity, 2);
        }
        break;
      }
    }
  }
}
