/*
 * Sends the encrypted card for the order created by the prepay step and completes the purchase.
 * fetchResponse posts the plan's orderId with the value saved by setPayOrderId as
 * cardEncryptedJson. onResponse builds a fresh OrderModel in the PURCHASED state, linked to the
 * plan, and reloads orders. It then branches on whether balance was used; in both cases it calls
 * activate with the new order id.
 */
package app.core;

import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.CreditPayResponse;
import com.torleren.unifi.model.OrderModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditPayTask extends BaseRequestTask {

    private CreditPayActivity activity;

    public CreditPayTask(CreditPayActivity activity, Class<? extends BaseResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        CreditPayResponse creditPayResponse = (CreditPayResponse) response;
        // The new OrderModel replaces any earlier one, and the plan's orderId is updated as well,
        // so later requests such as PayStatusTask's refer to this order.
        CreditPayActivity.setOrderModel(activity, new OrderModel());
        CreditPayActivity.getOrderModel(activity).orderId = creditPayResponse.orderId;
        CreditPayActivity.getPlanModel(activity).orderId = creditPayResponse.orderId;
        CreditPayActivity.getOrderModel(activity).dataPlan = CreditPayActivity.getPlanModel(activity);
        CreditPayActivity.getOrderModel(activity).orderNo = CreditPayActivity.getPlanModel(activity).orderNo;
        CreditPayActivity.getOrderModel(activity).orderState = "PURCHASED";
        CreditPayActivity.loadOrders(activity, creditPayResponse.orderId);
        // With balance the completion dialog is shown; otherwise flows are refreshed and
        // onPaySuccess runs at once.
        if (CreditPayActivity.isUseBalance(activity)) {
            CreditPayActivity.showCompletePaymentDialog(activity);
        } else {
            AppState.fetchFlows();
            CreditPayActivity.onPaySuccess(activity, CreditPayActivity.getOrderModel(activity));
        }
        CreditPayActivity.activate(activity, creditPayResponse.orderId);
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        CreditPayResponse creditPayResponse = (CreditPayResponse) response;
        if (activity.progressFragment != null) {
            activity.progressFragment.dismissProgress(false);
        }
        return super.onFailure(creditPayResponse);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        try {
            json.put("orderId", CreditPayActivity.getPlanModel(activity).orderId);
            json.put("cardEncryptedJson", CreditPayActivity.getPayOrderId(activity));
        } catch (JSONException ignored) {
        } catch (Exception e) {
        }
        return HttpUtils.postJson("https://api.service.example/payment/process/creditCard", json);
    }

}
