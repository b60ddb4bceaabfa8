package app.core;

import com.torleren.unifi.activity.PaymentActivity;
import com.torleren.unifi.model.AlipayResponse;
import com.torleren.unifi.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates or reuses the order for an Alipay payment, then hands the returned request to Alipay.
 */
public final class PrepayTask extends BaseRequestTask {
    private PaymentActivity activity;

    public PrepayTask(PaymentActivity activity2, Class clazz, PaymentActivity activity, String message) {
        super(clazz, activity, message);
        this.activity = activity2;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        AlipayResponse alipayResponse = (AlipayResponse) response;
        PaymentActivity.getPlan(this.activity).orderId = alipayResponse.orderId;
        PaymentActivity.getOrderModel(this.activity).orderNo = alipayResponse.orderNo;
        this.activity.new AlipayTask().execute(alipayResponse.requestStr);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();
        try {
            if (PaymentActivity.getPlan(this.activity).orderId > 0) {
                requestBody.put("orderId", PaymentActivity.getPlan(this.activity).orderId);
            } else {
                requestBody.put("amount", PaymentActivity.getPlan(this.activity).amount);
                requestBody.put("dataPlanId", PaymentActivity.getPlan(this.activity).id);
                requestBody.put("count", PaymentActivity.getPlan(this.activity).days);
            }
            requestBody.put("payMethod", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.service.example/payment/purchase/prepay", requestBody);
    }
}
