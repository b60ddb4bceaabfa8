package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.model.ActivateResponse;
import com.torleren.unifi.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProvisionRequest extends BaseRequestTask {

  private OrderDetailActivity activity3;
  private int orderId;

  public ProvisionRequest(
      OrderDetailActivity activity, final Class rspClass, final int orderId) {
    super(rspClass);
    this.activity3 = activity;
    this.orderId = orderId;
  }

  /**
   * Hides the progress on both success and error before continuing.
   */
  @Override protected final void onSuccess(BaseResponse rsp) {
    if (activity3.progressFragment != null) {
      activity3.progressFragment.setVisible(false);
    }

    // A successful provision moves straight on to activating the order.
    OrderDetailActivity.startActivating(activity3);
  }

  @Override protected final boolean isErrorHandled(BaseResponse rsp) {
    final ActivateResponse rspTyped = (ActivateResponse) rsp;
    if (activity3.progressFragment != null) {
      activity3.progressFragment.setVisible(false);
    }

    return super.isErrorHandled(rspTyped);
  }

  @Override protected final String fetchResponse() {
    JSONObject req = AppState.buildRequestBody();
    try {
      // Uses the order id given to the constructor, not the one in the activity's order model.
      req.put("orderId", orderId);
      req.put("getuiClientId", AppState.pushClientId);
      req.put("clientOs", "android");
    } catch (JSONException e) {
      // ignore
    }
    String reqUrl = "https://api.example/simCard/order/provision";
    return HttpUtils.postJson(reqUrl, req);
  }
}
