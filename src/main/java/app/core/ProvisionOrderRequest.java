/*
 * Asks the backend to provision one order, sending the order id, the push client id and the OS
 * name. Both onResponseCheck and onResponse close the parent activity's progress indicator, so it
 * closes whether or not the reply passes the base check. On success the holder switches to showing
 * activation for that order id.
 */
package app.core;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProvisionOrderRequest extends BaseRequestTask {
    private OrderDetailViewHolder orderDetailHolder;
    private int orderId;

    public ProvisionOrderRequest(OrderDetailViewHolder orderDetailViewHolder, Class responseClass, int orderId) {
        super(responseClass);
        orderDetailHolder = orderDetailViewHolder;
        this.orderId = orderId;
    }

    @Override
    protected final void onResponse(BaseResponse baseResponse) {
        BaseFragmentActivity parentActivity = OrderDetailViewHolder.getParentActivity(orderDetailHolder);
        if (parentActivity.progressFragment != null) {
            parentActivity.progressFragment.dismissProgress(false);
        }

        OrderDetailViewHolder.showActivating(orderDetailHolder, orderId);
    }

    @Override
    protected final boolean onResponseCheck(BaseResponse baseResponse) {
        // Closing the indicator here, before super.onResponseCheck, covers replies that the base
        // check rejects and that never reach onResponse.
        BaseFragmentActivity parentActivity = OrderDetailViewHolder.getParentActivity(orderDetailHolder);
        if (parentActivity.progressFragment != null) {
            parentActivity.progressFragment.dismissProgress(false);
        }

        return super.onResponseCheck(baseResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = AppState.buildRequestBody();

        try {
            requestBody.put("orderId", orderId);
            // The push client id is read from AppState when the request is built.
            requestBody.put("getuiClientId", AppState.pushClientId);
            requestBody.put("clientOs", "android");
        } catch (JSONException e) {
        }

        return HttpUtils.postJson("https://backend.example/simCard/order/provision", requestBody);
    }
}
