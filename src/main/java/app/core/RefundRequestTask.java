/*
 * Sends a refund request for the order shown in OrderDetailSlidingActivity. fetchResponse posts
 * the order's dataPlan orderId. onSuccess saves the returned order status through
 * AppUtils.updateOrderState and shows a dialog whose button, through
 * RefundTaskDialogClickListener, finishes the activity.
 */
package app.core;

import android.app.AlertDialog;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefundRequestTask extends BaseRequestTask {
    /**
     * Package-private so RefundTaskDialogClickListener can reach the activity and finish it.
     */
    final OrderDetailSlidingActivity activity;

    /**
     * Only activity is kept in the field. The progressActivity parameter goes only to the base
     * constructor.
     */
    public RefundRequestTask(OrderDetailSlidingActivity activity, Class responseClass, OrderDetailSlidingActivity progressActivity, String message) {
        super(responseClass, progressActivity, message);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        OrderStatusResponse orderStatusResponse = (OrderStatusResponse) response;
        AppUtils.updateOrderState(OrderDetailSlidingActivity.getOrderModel(this.activity).dataPlan.orderId, orderStatusResponse.orderStatus);
        // Because setCancelable(false) is set, the dialog closes only through its button, and that
        // button finishes the screen.
        new AlertDialog.Builder(this.activity).setMessage(R.string.refund_action_message).setCancelable(false).setNegativeButton(android.R.string.ok, new RefundTaskDialogClickListener(this)).show();
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();
        try {
            requestBody.put("orderId", OrderDetailSlidingActivity.getOrderModel(this.activity).dataPlan.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.backend.example/order/rtAccount/refund", requestBody);
    }
}
