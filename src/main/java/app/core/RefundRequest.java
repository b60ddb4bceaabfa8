/*
 * Network task that asks the server to refund the order shown on the order detail screen. On
 * success it records the returned status for that order. It then shows a non-cancelable message
 * whose only button closes the screen through RefundDialogClickListener.
 */
package app.core;

import android.app.AlertDialog;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RefundRequest extends BaseRequestTask {

  /**
   * Package-private so RefundDialogClickListener can finish this screen after the refund.
   */
  final OrderDetailActivity activity;

  public RefundRequest(
      OrderDetailActivity activity, final Class rspClass,
      OrderDetailActivity parentActivity, final String loadingMsg) {
    // parentActivity goes to the base task. The order is always read from activity.
    super(rspClass, parentActivity, loadingMsg);
    this.activity = activity;
  }

  @Override protected final void onSuccess(BaseResponse rsp) {
    final OrderStatusResponse rspTyped = (OrderStatusResponse) rsp;
    int orderId = OrderDetailActivity.getOrderModel(activity).dataPlan.orderId;
    // The stored state is keyed by the data plan's order id, the same id sent in fetchResponse.
    AppUtils.updateOrderState(orderId, rspTyped.orderStatus);

    // Not cancelable, so back presses and outside taps cannot dismiss it. OK is the only way out,
    // and it finishes the activity.
    new AlertDialog.Builder(activity).setMessage(R.string.refund_action_message)
        .setCancelable(false)
        .setNegativeButton(android.R.string.ok, new RefundDialogClickListener(this))
        .show();
  }

  @Override protected final String fetchResponse() {
    JSONObject req = AppState.buildRequestBody();
    try {
      req.put("orderId", OrderDetailActivity.getOrderModel(activity).dataPlan.orderId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return HttpUtils.postJson("https://api.example/order/rtAccount/refund", req);
  }
}
