/*
 * Posts a prepay request for the plan and payment method chosen in MethodPaymentActivity and
 * routes the reply. A successful reply goes to handlePrePayResponse, and error code "618" only
 * shows the server's message. Any other outcome, in onResponse or in onFailure, shows the pay
 * confirm dialog.
 */
package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.PrePayResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrePayTask extends BaseRequestTask {

    private MethodPaymentActivity activity;

    public PrePayTask(MethodPaymentActivity activity, Class<? extends BaseResponse> responseClass,
            MethodPaymentActivity context, String progressMessage) {
        super(responseClass, context, progressMessage);
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        PrePayResponse prePayResponse = (PrePayResponse) response;
        if (prePayResponse.success) {
            MethodPaymentActivity.handlePrePayResponse(activity, prePayResponse);
        } else if ("618".equals(prePayResponse.errorCode)) {
            AppUtils.showToast(prePayResponse.errorMsg);
        } else {
            MethodPaymentActivity.showPayConfirmDialog(activity);
        }
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        PrePayResponse prePayResponse = (PrePayResponse) response;
        // A failed reply comes here, not to onResponse: "618" only shows its errorMsg, as there.
        if (!"618".equals(prePayResponse.errorCode)) {
            MethodPaymentActivity.showPayConfirmDialog(activity);
        }
        return super.onFailure(prePayResponse);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        try {
            // Unlike the card prepay in AdyenPayTask, the amount, plan id and day count are sent
            // even when an existing orderId is included.
            if (MethodPaymentActivity.getPlan(activity).orderId > 0) {
                json.put("orderId", MethodPaymentActivity.getPlan(activity).orderId);
            }
            json.put("amount", MethodPaymentActivity.getPlan(activity).amount);
            json.put("dataPlanId", MethodPaymentActivity.getPlan(activity).id);
            json.put("count", MethodPaymentActivity.getPlan(activity).days);
            // Method 7 is sent as 4; every other method is sent as chosen.
            if (MethodPaymentActivity.getPayMethod(activity) == 7) {
                json.put("payMethod", 4);
            } else {
                json.put("payMethod", MethodPaymentActivity.getPayMethod(activity));
            }
            // useBalance comes straight from the balance checkbox, and the deduction amount comes
            // from the activity.
            json.put("useBalance", activity.cbBalancePay.isChecked());
            json.put("payBalanceAmount", MethodPaymentActivity.getBalanceDeduction(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.service.example/payment/purchase/prepay", json);
    }

}
