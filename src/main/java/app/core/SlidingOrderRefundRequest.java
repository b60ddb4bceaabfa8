/*
 * Posts a refund request for the activity's current order, using AppState's common body plus the
 * order id. On a response it stores the returned status as that order's local state. It then shows
 * a dialog that cannot be cancelled, whose only button, OK, closes the activity through
 * RefundDialogListener.
 */
package app.core;

import android.app.AlertDialog;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.SlidingOrderDetailActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlidingOrderRefundRequest extends BaseRequestTask {
    /**
     * Package-private so RefundDialogListener can reach the activity it must finish.
     */
    final SlidingOrderDetailActivity activity;

    public SlidingOrderRefundRequest(SlidingOrderDetailActivity activity, Class responseClass,
                          SlidingOrderDetailActivity context, String message) {
        super(responseClass, context, message);
        this.activity = activity;
    }

    @Override
    protected final void onResponse(BaseResponse response) {
        OrderStatusResponse status = ((OrderStatusResponse)response);
        // The order id is read again from the activity at response time, not kept from when the
        // request was sent.
        AppUtils.updateOrderState(SlidingOrderDetailActivity
                .getCurrentOrder(activity).dataPlan.orderId, status
                .orderStatus);
        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so the OK
        // button is the only way out.
        new AlertDialog.Builder(this.activity).setMessage(R
                .string.refund_action_message).setCancelable(false)
                .setNegativeButton(android.R.string.ok, new RefundDialogListener(this))
                .show();
    }

    @Override
    protected final String fetchResponse() {
        JSONObject postObject = AppState.buildRequestBody();
        try {
            postObject.put("orderId", SlidingOrderDetailActivity
                    .getCurrentOrder(activity).dataPlan.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpUtils.postJson("https://api.service.example/order/rtAccount/refund",
                postObject);
    }
}
