/*
 * Fetches the IMSI assigned to a paid order and records it locally. fetchResponse posts the order
 * id. onResponse dismisses progress, copies expirationDate onto the response's imsiResource and
 * saves a two-way mapping in the APN preferences: the order id string maps to the IMSI and the
 * IMSI to the order id, so each can be found from the other.
 */
package app.core;

import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.GetIMSIResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditPayImsiTask extends BaseRequestTask {
    private CreditPayActivity activity;
    private int orderId;

    /**
     * progressActivity and message go to the base constructor; activity is the one whose
     * progressFragment is dismissed.
     */
    public CreditPayImsiTask(CreditPayActivity activity, Class<? extends BaseResponse> responseClass, CreditPayActivity progressActivity, String message, int orderId) {
        super(responseClass, progressActivity, message);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        GetIMSIResponse imsiResponse = (GetIMSIResponse) response;
        if (activity.progressFragment != null) {
            activity.progressFragment.dismissProgress(false);
        }
        imsiResponse.imsiResource.expiredTime = imsiResponse.expirationDate;
        String imsi = imsiResponse.imsiResource.imsi;
        ApnPreferences.getPreferences().edit().putString(String.valueOf(orderId), imsi).apply();
        ApnPreferences.getPreferences().edit().putInt(imsiResponse.imsiResource.imsi, orderId).apply();
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        GetIMSIResponse imsiResponse = (GetIMSIResponse) response;
        if (activity.progressFragment != null) {
            activity.progressFragment.dismissProgress(false);
        }
        return super.onFailure(imsiResponse);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        try {
            json.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.service.example/order/rtAccount/getIMSI", json);
    }
}
