/*
 * Applies activation broadcasts to one order-detail holder, chosen by the intent action. There are
 * progress updates, success, failure, and a trigger that starts activation for this holder's
 * order. Each branch returns once it is handled. Since equals on a null action is false, a null or
 * unknown action does nothing.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

public final class OrderHolderActivationReceiver extends BroadcastReceiver {
    private OrderDetailViewHolder orderDetailHolder;

    public OrderHolderActivationReceiver(OrderDetailViewHolder orderDetailViewHolder) {
        orderDetailHolder = orderDetailViewHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("redtea.activating.order".equals(intent.getAction())) {
            // Progress is shown only for orders in the PURCHASED or ACTIVATED state.
            if (!OrderDetailViewHolder.getOrder(orderDetailHolder).orderState.equals("PURCHASED") && !OrderDetailViewHolder.getOrder(orderDetailHolder).orderState.equals("ACTIVATED")) {
                return;
            }

            // Progress is applied only while AppState.activatingOrderId equals the order id this
            // holder asked to activate.
            if (AppState.activatingOrderId != OrderDetailViewHolder.getActivatingOrderId(orderDetailHolder)) {
                return;
            }

            // A missing extra counts as 0. The bar gets the raw value, and the text shows it
            // against 2000: 500 gives 500*100/2000 = 25, and 999 truncates to 49.
            int progress = intent.getIntExtra("order_progress", 0);
            orderDetailHolder.mActiveProgress.setProgress(progress);
            int progressPercent = progress * 100 / 2000;
            orderDetailHolder.mActiveProgressText.setText(context.getString(R.string.active_progress_text, progressPercent));
            return;
        }

        if ("redtea.activated.success".equals(intent.getAction())) {
            // hasCarrierPrivileges exists only from API 22. Before that, APN settings always open;
            // from 22 on they open only when the app has no carrier privileges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (!TelephonyHelper.telephonyManager.hasCarrierPrivileges()) {
                    OrderDetailViewHolder.openApnSettings(orderDetailHolder);
                }
            } else {
                OrderDetailViewHolder.openApnSettings(orderDetailHolder);
            }

            // The state is set locally before refresh, so the redrawn holder shows it as
            // activated.
            OrderDetailViewHolder.getOrder(orderDetailHolder).orderState = "ACTIVATED";
            orderDetailHolder.refresh();
            return;
        }

        if ("redtea.activated.fail".equals(intent.getAction())) {
            // Failure leaves the order state unchanged and only shows the error before redrawing.
            OrderDetailViewHolder.showActivateError(orderDetailHolder);
            orderDetailHolder.refresh();
            return;
        }

        // The trigger applies only when order_id matches this holder's order. A missing extra
        // defaults to 0 and so matches only an order with id 0.
        if ("redtea.activate".equals(intent.getAction())
                && intent.getIntExtra("order_id", 0) == OrderDetailViewHolder.getOrder(orderDetailHolder).orderId) {
            // Activates the order at the holder's position in its list, then requests the IMSI
            // for that order id.
            OrderDetailViewHolder.setActivatingOrderId(orderDetailHolder, ((OrderModel) OrderDetailViewHolder.getOrderList(orderDetailHolder).get(OrderDetailViewHolder.getPosition(orderDetailHolder))).orderId);
            OrderDetailViewHolder.requestImsi(orderDetailHolder, OrderDetailViewHolder.getActivatingOrderId(orderDetailHolder));
        }
    }
}
