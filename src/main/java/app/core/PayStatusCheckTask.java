/*
 * Asks the backend whether the order in MethodPaymentActivity's plan has been paid. fetchResponse
 * posts that plan's orderId with the common request body. On a successful status, onSuccess
 * refreshes the flows through AppState.fetchFlows and calls the activity's pay-success trigger.
 * handleResponse shows the pay-confirm dialog and then defers to the base class.
 */
package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.PayStatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayStatusCheckTask extends BaseRequestTask {
    private MethodPaymentActivity activity;

    /**
     * Only activity2 is kept in the field and used by the methods; activity and message go only to
     * the base constructor.
     */
    public PayStatusCheckTask(MethodPaymentActivity activity2, Class clazz, MethodPaymentActivity activity, String message) {
        super(clazz, activity, message);
        this.activity = activity2;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        if (((PayStatusResponse) response).success) {
            AppState.fetchFlows();
            MethodPaymentActivity.triggerPaySuccess(this.activity);
        }
    }

    @Override
    protected final boolean handleResponse(BaseResponse response) {
        PayStatusResponse payStatusResponse = (PayStatusResponse) response;
        MethodPaymentActivity.showPayConfirmDialog(this.activity);
        return super.handleResponse(payStatusResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();
        try {
            requestBody.put("orderId", MethodPaymentActivity.getPlan(this.activity).orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.backend.example/order/rtAccount/checkPayStatus", requestBody);
    }
}
