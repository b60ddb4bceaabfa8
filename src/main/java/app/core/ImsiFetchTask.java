/*
 * Fetches the IMSI assigned to one order and records the pairing in ApnPreferences in both
 * directions: the order id as a string key maps to the IMSI, and the IMSI as a key maps to the
 * order id as an int. fetchResponse adds the orderId to AppState's common request body.
 */
package app.core;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.GetIMSIResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImsiFetchTask extends BaseRequestTask {
    private BaseFragmentActivity activity;
    private int orderId;

    public ImsiFetchTask(BaseFragmentActivity activity, Class responseClass, int orderId) {
        super(responseClass);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        GetIMSIResponse imsiResponse = (GetIMSIResponse) response;
        // Concatenating with "" turns the int id into the key, so order 42 is stored under "42".
        ApnPreferences.getPreferences().edit().putString(this.orderId + "", imsiResponse.imsiResource.imsi).apply();
        ApnPreferences.getPreferences().edit().putInt(imsiResponse.imsiResource.imsi, this.orderId).apply();
    }

    @Override
    protected final boolean handleResponse(BaseResponse response) {
        GetIMSIResponse imsiResponse = (GetIMSIResponse) response;
        return super.handleResponse(imsiResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();
        try {
            requestBody.put("orderId", this.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.backend.example/order/rtAccount/getIMSI", requestBody);
    }
}
