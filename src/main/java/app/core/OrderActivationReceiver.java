/*
 * Receiver that drives order activation on the order detail screen from four broadcast actions. An
 * activate request for this order shows progress, records a refund timestamp and fetches the IMSI.
 * Progress updates fill the bar and the percentage text. Success marks the order ACTIVATED and may
 * open APN settings, and failure is reported. Success and failure both refresh the shown order
 * state.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.fragment.ProgressFragment;

public final class OrderActivationReceiver extends BroadcastReceiver {
  private OrderDetailActivity activity;

  public OrderActivationReceiver(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    if ("redtea.activating.order".equals(intent.getAction())) {
      String orderState = OrderDetailActivity.getOrderModel(activity).orderState;
      // True for both "PURCHASED" and "ACTIVATED". Progress is applied only if the order also
      // matches AppState.activatingOrderId.
      boolean purchasedOrActivated =
          (orderState.equals("PURCHASED") || orderState.equals("ACTIVATED"));

      if (purchasedOrActivated && AppState.activatingOrderId == OrderDetailActivity.getOrderModel(activity).orderId) {
        int progress = intent.getIntExtra("order_progress", 0);
        activity.mActiveProgress.setProgress(progress);
        // Integer division scales progress against 2000: 500 gives 25, 1999 gives 99 and 2000
        // gives 100.
        int percent = progress * 100 / 2000;
        String activeProgressText =
            activity.getString(R.string.active_progress_text, percent);
        activity.mActiveProgressText.setText(activeProgressText);
      }
    } else if ("redtea.activated.success".equals(intent.getAction())) {
      // hasCarrierPrivileges exists from API 22, so the version check comes first and
      // short-circuits on older devices. On those devices APN settings are always opened.
      boolean canCheckPrivileges = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
      boolean needInputApn = !canCheckPrivileges || !TelephonyHelper.telephonyManager.hasCarrierPrivileges();
      if (needInputApn) {
        OrderDetailActivity.openApnSettings(activity);
      }
      OrderDetailActivity.getOrderModel(activity).orderState = "ACTIVATED";
      OrderDetailActivity.refreshOrderState(activity);
    } else if ("redtea.activated.fail".equals(intent.getAction())) {
      OrderDetailActivity.showActivateFailure(activity);
      OrderDetailActivity.refreshOrderState(activity);
    } else if ("redtea.activate".equals(intent.getAction())
        && intent.getIntExtra("order_id", 0) == OrderDetailActivity.getOrderModel(activity).orderId) {
      // ImsiRequest dismisses this progress on error, and ProvisionRequest dismisses it on success
      // or error.
      activity.progressFragment = ProgressFragment.showProgress(activity, " ");
      // Records when the activation request arrived, in milliseconds, saved under the order id.
      ApnPreferences.saveRefundDate("" + OrderDetailActivity.getOrderModel(activity).orderId, System.currentTimeMillis());

      // The IMSI request comes first; ImsiRequest then provisions the order.
      OrderDetailActivity.executeGetImsi(activity, OrderDetailActivity.getOrderModel(activity).orderId);
    }
  }
}
