/*
 * Requests the IMSI for one order, stores what comes back, then moves on to activation.
 * fetchResponse posts the order id with the common request body. On success the APN goes to the
 * fragment, the order id and IMSI are stored as a two-way mapping, and the APN and HPLMN are saved
 * under the IMSI before activation is requested. On error the fragment's progress dialog is closed
 * before the base handling runs.
 */
package app.core;

import com.torleren.unifi.fragment.OrderDetailFragment;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.GetIMSIResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetImsiTask extends BaseRequestTask {
    private OrderDetailFragment fragment;
    private int orderId;

    public GetImsiTask(OrderDetailFragment fragment, Class clazz, int orderId) {
        super(clazz);
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        GetIMSIResponse imsiResponse = (GetIMSIResponse)response;
        String apn = imsiResponse.imsiResource.apn;
        String imsi = imsiResponse.imsiResource.imsi;
        OrderDetailFragment.setApn(this.fragment, apn);
        imsiResponse.imsiResource.expiredTime = imsiResponse.expirationDate;
        // Two entries make the link readable both ways: the order id as a string maps to the IMSI,
        // and the IMSI maps to the order id.
        ApnPreferences.getPreferences().edit().putString(String.valueOf(this.orderId), imsi).apply();
        ApnPreferences.getPreferences().edit().putInt(imsi, this.orderId).apply();
        ApnPreferences.saveLocalApn(apn, imsi);
        ApnPreferences.saveLocalHplmn(imsiResponse.imsiResource.hplmn, imsi);
        // Activation uses the order id from the fragment's order model, not this.orderId.
        OrderDetailFragment.requestActivate(this.fragment, OrderDetailFragment.getOrderModel(this.fragment).orderId);
    }

    @Override
    protected final boolean onError(BaseResponse response) {
        GetIMSIResponse getIMSIResponse = (GetIMSIResponse)response;
        if(this.fragment.progressFragment != null) {
            this.fragment.progressFragment.dismissProgress(false);
        }

        return super.onError(getIMSIResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestObject = AppState.buildRequestBody();

        try {
            requestObject.put("orderId", this.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpUtils.postJson("https://api.example/order/rtAccount/getIMSI", requestObject);
    }
}
