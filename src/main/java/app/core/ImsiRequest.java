/*
 * Network task that asks the server for the IMSI resource of one order. On success it stores the
 * resource locally, then starts activation of the order shown on the order detail screen. On error
 * it dismisses the activity's progress before the base task's error handling runs.
 */
package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.GetIMSIResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImsiRequest extends BaseRequestTask {

  private OrderDetailActivity activity;
  private int orderId;

  public ImsiRequest(
      OrderDetailActivity activity, final Class rspClass, final int orderId) {
    super(rspClass);
    this.activity = activity;
    this.orderId = orderId;
  }

  @Override protected final void onSuccess(BaseResponse rsp) {
    final GetIMSIResponse rspTyped = (GetIMSIResponse) rsp;
    String apn = rspTyped.imsiResource.apn;
    String imsi = rspTyped.imsiResource.imsi;
    OrderDetailActivity.setApn(activity, apn);
    rspTyped.imsiResource.expiredTime = rspTyped.expirationDate;

    // Two mappings are saved so the lookup works both ways: order 42 with IMSI s stores "42" → s
    // and s → 42.
    ApnPreferences.getPreferences().edit().putString(String.valueOf(orderId), imsi).apply();
    ApnPreferences.getPreferences().edit().putInt(imsi, orderId).apply();
    ApnPreferences.saveLocalApn(apn, imsi);
    ApnPreferences.saveLocalHplmn(rspTyped.imsiResource.hplmn, imsi);

    // Activation uses the order model's id, not the orderId field. The progress shown before this
    // request is not dismissed on this path.
    OrderDetailActivity.executeActivate(activity, OrderDetailActivity.getOrderModel(activity).orderId);
  }

  @Override protected final boolean isErrorHandled(BaseResponse rsp) {
    final GetIMSIResponse rspTyped = (GetIMSIResponse) rsp;
    if (activity.progressFragment != null) {
      activity.progressFragment.dismissProgress(false);
    }
    return super.isErrorHandled(rspTyped);
  }

  @Override protected final String fetchResponse() {
    JSONObject req = AppState.buildRequestBody();
    try {
      req.put("orderId", orderId);
    } catch (JSONException e) {
      // A failed put is only logged, and the request is still posted without orderId.
      e.printStackTrace();
    }
    return HttpUtils.postJson("https://api.example/order/rtAccount/getIMSI", req);
  }
}
