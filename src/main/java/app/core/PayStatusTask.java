/*
 * Asks the server whether the plan's order has been paid. A reply with the success flag refreshes
 * flows and runs onPaySuccess with the activity's order model. A reply without it does nothing
 * here, while a failed request shows the confirm dialog before the base failure handling.
 */
package app.core;

import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.PayStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayStatusTask extends BaseRequestTask {

    private CreditPayActivity activity;

    /**
     * The parameter named cameraActivity is the one kept for the callbacks; activity and message
     * only go to the base constructor.
     */
    public PayStatusTask(CreditPayActivity cameraActivity, Class<? extends BaseResponse> responseClass, CreditPayActivity activity, String message) {
        super(responseClass, activity, message);
        this.activity = cameraActivity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        PayStatusResponse payStatusResponse = (PayStatusResponse) response;
        if (payStatusResponse.success) {
            AppState.fetchFlows();
            CreditPayActivity.onPaySuccess(activity, CreditPayActivity.getOrderModel(activity));
        }
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        PayStatusResponse payStatusResponse = (PayStatusResponse) response;
        CreditPayActivity.showConfirmDialog(activity);
        return super.onFailure(payStatusResponse);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        try {
            json.put("orderId", CreditPayActivity.getPlanModel(activity).orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.service.example/order/rtAccount/checkPayStatus", json);
    }

}
