/*
 * Gets a WeChat prepay order from the backend and starts payment through the WeChat API.
 * fetchResponse calls prepay with pay method 4. onSuccess copies the returned partner, prepay,
 * nonce, timestamp, package and sign fields into a PayReq, shows a progress fragment, flags a
 * pending pay check on the activity and sends the request. prepay is static and takes the pay
 * method as a parameter.
 */
package app.core;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torleren.unifi.activity.PaymentActivity;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.WXPayResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxPayRequestTask extends BaseRequestTask {
    private PaymentActivity activity;

    public WxPayRequestTask(PaymentActivity activity, Class responseClass, PaymentActivity context, String message) {
        super(responseClass, context, message);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        WXPayResponse wxPayResponse = (WXPayResponse) response;
        // Storing the returned orderId on the plan makes the next prepay for this plan send
        // orderId instead of amount, plan id and count.
        PaymentActivity.getPlan(this.activity).orderId = wxPayResponse.orderId;
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayResponse.partnerid;
        request.prepayId = wxPayResponse.prepayid;
        request.nonceStr = wxPayResponse.noncestr;
        request.timeStamp = wxPayResponse.timestamp;
        request.packageValue = wxPayResponse.packageValue;
        request.sign = wxPayResponse.sign;
        request.extData = "";
        PaymentActivity.setProgressFragment(this.activity, ProgressFragment.showProgress(this.activity, null));
        // The progress fragment and the pending flag are both set before sendPayRequest, so they
        // are already in place when control passes to WeChat.
        PaymentActivity.setPendingPayCheck(this.activity, true);
        PaymentActivity.getWxApi(this.activity).sendPayRequest(request);
        PaymentActivity.getOrderModel(this.activity).orderNo = wxPayResponse.orderNo;
    }

    @Override
    protected final String fetchResponse() {
        return prepay(this.activity, 4);
    }

    /** Posts the prepay request for the plan of activity, to be paid by payMethod (3 Alipay, 4 WeChat). */
    static String prepay(PaymentActivity activity, int payMethod) {
        JSONObject requestBody = AppState.buildRequestBody();
        try {
            // A plan whose orderId is above 0 reuses that order; with 0 or less, a new order is
            // described by amount, dataPlanId and the plan's days sent as count.
            if (PaymentActivity.getPlan(activity).orderId > 0) {
                requestBody.put("orderId", PaymentActivity.getPlan(activity).orderId);
            } else {
                requestBody.put("amount", PaymentActivity.getPlan(activity).amount);
                requestBody.put("dataPlanId", PaymentActivity.getPlan(activity).id);
                requestBody.put("count", PaymentActivity.getPlan(activity).days);
            }
            requestBody.put("payMethod", payMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.backend.example/payment/purchase/prepay", requestBody);
    }
}
