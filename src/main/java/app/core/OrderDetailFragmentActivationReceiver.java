/*
 * Receiver that keeps the order detail fragment in step with activation broadcasts. Progress
 * broadcasts update the state and, for the order being activated, the progress bar and percent
 * text. Success may open the APN screen and marks the order activated. Failure shows the failed
 * state. An activate request for this order shows a progress dialog, stores the refund date and
 * requests the IMSI.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.OrderDetailFragment;
import com.torleren.unifi.fragment.ProgressFragment;

public final class OrderDetailFragmentActivationReceiver extends BroadcastReceiver {
    private OrderDetailFragment fragment;

    public OrderDetailFragmentActivationReceiver(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the fragment is not added to its activity are dropped. It is
        // not resumed while the activation guide is on top, when "redtea.activate" arrives.
        if(this.fragment.isAdded()) {
            if("redtea.activating.order".equals(intent.getAction())) {
                this.fragment.updateOrderState();
                // The progress bar moves only for a PURCHASED or ACTIVATED order whose id equals
                // AppState.activatingOrderId.
                if((OrderDetailFragment.getOrderModel(this.fragment).orderState.equals("PURCHASED") || OrderDetailFragment.getOrderModel(this.fragment).orderState.equals("ACTIVATED")) && AppState.activatingOrderId == OrderDetailFragment.getOrderModel(this.fragment).orderId) {
                    // Progress runs from 0 to 2000 and is shown as a percent using integer
                    // division: 1000 gives 50 and 19 gives 0. A missing extra gives 0.
                    int progress = intent.getIntExtra("order_progress", 0);
                    this.fragment.mActiveProgress.setProgress(progress);
                    int percent = progress * 100 / 2000;
                    this.fragment.mActiveProgressText.setText(this.fragment.getResources().getString(R.string.active_progress_text, percent));
                }
            } else if("redtea.activated.success".equals(intent.getAction())) {
                // hasCarrierPrivileges exists only from API 22, so older devices always open the
                // APN screen; newer ones open it only when the app lacks carrier privileges.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || !TelephonyHelper.telephonyManager.hasCarrierPrivileges()) {
                    OrderDetailFragment.openApnActivity(this.fragment);
                }

                // The state is set before updateOrderState so the refresh shows the order as
                // activated.
                OrderDetailFragment.getOrderModel(this.fragment).orderState = "ACTIVATED";
                this.fragment.updateOrderState();
            } else if("redtea.activated.fail".equals(intent.getAction())) {
                OrderDetailFragment.showActivateFailed(this.fragment);
                this.fragment.updateOrderState();
            } else if("redtea.activate".equals(intent.getAction())
                    && intent.getIntExtra("order_id", 0) == OrderDetailFragment.getOrderModel(this.fragment).orderId) {
                // Reached only when the order_id extra equals this order's id; a missing extra
                // reads as 0.
                this.fragment.progressFragment = ProgressFragment.showProgressFor(this.fragment, " ");
                ApnPreferences.saveRefundDate(OrderDetailFragment.getOrderModel(this.fragment).orderId + "", System.currentTimeMillis());
                OrderDetailFragment.requestImsi(this.fragment, OrderDetailFragment.getOrderModel(this.fragment).orderId);
            }

        }
    }
}
