/*
 * Network task that provisions one order on the server, sending the order id, the push client id
 * and the OS name. Both success and error dismiss the activity's progress. Success then starts
 * activation on the order detail screen, and errors go on to the base task's handling.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProvisionRequest extends BaseRequestTask {

  private OrderDetailActivity activity;
  private int orderId;

  public ProvisionRequest(
      OrderDetailActivity activity, final Class rspClass, final int orderId) {
    super(rspClass);
    this.activity = activity;
    this.orderId = orderId;
  }

  @Override protected final void onSuccess(BaseResponse rsp) {
    if (activity.progressFragment != null) {
      activity.progressFragment.dismissProgress(false);
    }

    OrderDetailActivity.startActivating(activity);
  }

  @Override protected final boolean isErrorHandled(BaseResponse rsp) {
    if (activity.progressFragment != null) {
      activity.progressFragment.dismissProgress(false);
    }

    return super.isErrorHandled(rsp);
  }

  @Override protected final String fetchResponse() {
    JSONObject req = AppState.buildRequestBody();
    try {
      req.put("orderId", orderId);
      // Read from AppState when the request is built, so the value current at fetch time is sent.
      req.put("getuiClientId", AppState.pushClientId);
      req.put("clientOs", "android");
    } catch (JSONException e) {
      // ignore
    }
    return HttpUtils.postJson("https://api.example/simCard/order/provision", req);
  }
}
