/*
 * fetchResponse posts the order id to the getIMSI endpoint. onResponseCheck closes the parent
 * activity's progress indicator before the base check runs. onResponse gives the holder the
 * returned APN, copies the reply's expiration date onto the resource, and writes the order and
 * IMSI mappings, the APN and the HPLMN into ApnPreferences, all keyed by that IMSI.
 */
package app.core;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the IMSI resource, stores it against the order, and only then requests activation for
 * that order.
 */
public final class GetImsiRequest extends BaseRequestTask {
    private OrderDetailViewHolder orderDetailHolder;
    /**
     * The id is passed in separately from the holder's order and used both for the request and as
     * the preference key.
     */
    private int orderId;

    public GetImsiRequest(OrderDetailViewHolder orderDetailViewHolder, Class cls, int orderId) {
        super(cls);
        orderDetailHolder = orderDetailViewHolder;
        this.orderId = orderId;
    }

    @Override
    protected final void onResponse(BaseResponse baseResponse) {
        GetIMSIResponse getIMSIResponse = (GetIMSIResponse) baseResponse;
        String resourceApn = getIMSIResponse.imsiResource.apn;
        String imsi = getIMSIResponse.imsiResource.imsi;
        OrderDetailViewHolder.setApn(orderDetailHolder, resourceApn);
        // The expiry comes from the outer reply, not the resource, and is copied onto the resource
        // object.
        getIMSIResponse.imsiResource.expiredTime = getIMSIResponse.expirationDate;
        // Two mappings are stored in both directions. For order 1 that is "1" -> imsi and imsi ->
        // 1.
        ApnPreferences.getPreferences().edit().putString(String.valueOf(orderId), imsi).apply();

        ApnPreferences.getPreferences().edit().putInt(imsi, orderId).apply();

        ApnPreferences.saveLocalApn(resourceApn, imsi);

        ApnPreferences.saveLocalHplmn(getIMSIResponse.imsiResource.hplmn, imsi);

        // This comes last, so the in-memory preferences written by apply() above are already
        // visible when activation starts.
        OrderDetailViewHolder.requestActivate(orderDetailHolder, orderId);
    }

    @Override
    protected final boolean onResponseCheck(BaseResponse baseResponse) {
        GetIMSIResponse getIMSIResponse = (GetIMSIResponse) baseResponse;

        // The progress indicator closes before the base check, so it also closes when the check
        // rejects the reply.
        BaseFragmentActivity parentActivity = OrderDetailViewHolder.getParentActivity(orderDetailHolder);
        if (parentActivity.progressFragment != null) {
            parentActivity.progressFragment.dismissProgress(false);
        }

        return super.onResponseCheck(getIMSIResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();
        // If adding the id fails, the error is printed and the request is still sent without
        // orderId.
        try {
            requestBody.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://backend.example/order/rtAccount/getIMSI", requestBody);
    }
}
