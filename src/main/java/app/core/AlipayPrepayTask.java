/*
 * BaseRequestTask runs fetchResponse in the background and passes the parsed AlipayResponse to
 * onSuccess. On success, the order id and order number are copied onto the activity's plan and
 * order model before the Alipay step starts.
 */
package app.core;

import com.torleren.unifi.activity.PaymentActivity;
import com.torleren.unifi.model.AlipayResponse;
import com.torleren.unifi.model.BaseResponse;

/**
 * Creates or reuses the order for an Alipay payment, then hands the returned request to Alipay.
 */
public final class AlipayPrepayTask extends BaseRequestTask {
    private PaymentActivity activity;

    public AlipayPrepayTask(PaymentActivity activity, Class responseClass, PaymentActivity progressActivity, String message) {
        super(responseClass, progressActivity, message);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        AlipayResponse alipayResponse = (AlipayResponse) response;
        PaymentActivity.getPlan(this.activity).orderId = alipayResponse.orderId;
        PaymentActivity.getOrderModel(this.activity).orderNo = alipayResponse.orderNo;
        // The ids are stored before this call, so they are already set when AlipayTask runs.
        // Because AlipayTask is an inner class, it is created through this activity instance.
        this.activity.new AlipayTask().execute(alipayResponse.requestStr);
    }

    @Override
    protected final String fetchResponse() {
        // Uses the shared prepay helper in WxPayRequestTask with type code 3 rather than a
        // separate Alipay request.
        return WxPayRequestTask.prepay(this.activity, 3);
    }
}
