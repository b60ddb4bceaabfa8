package app.core;

import com.torleren.unifi.model.ActivateResponse;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.view.holder.OrderDetailViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests provisioning for one order id. On success it clears loading and shows the activating
 * state for that order.
 */
public final class ProvisionOrderRequest extends BaseRequestTask {
    private OrderDetailViewHolder orderDetailHolder;
    private int orderId;

    public ProvisionOrderRequest(OrderDetailViewHolder orderDetailViewHolder, Class cls, int i) {
        super(cls);
        orderDetailHolder = orderDetailViewHolder;
        orderId = i;
    }

    @Override
    protected final void onResponse(BaseResponse baseResponse) {
        BaseFragmentActivity parentActivity = OrderDetailViewHolder.getParentActivity(orderDetailHolder);
        // Loading is also cleared in onResponseCheck, so it stops even when the check fails and
        // this method is not reached.
        if (parentActivity.progressFragment != null) {
            parentActivity.progressFragment.setLoading(false);
        }

        OrderDetailViewHolder.showActivating(orderDetailHolder, orderId);
    }

    @Override
    protected final boolean onResponseCheck(BaseResponse baseResponse) {
        ActivateResponse activateResponse = (ActivateResponse) baseResponse;
        BaseFragmentActivity parentActivity = OrderDetailViewHolder.getParentActivity(orderDetailHolder);
        if (parentActivity.progressFragment != null) {
            parentActivity.progressFragment.setLoading(false);
        }

        return super.onResponseCheck(activateResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject buildRequestBody = AppState.buildRequestBody();

        try {
            // An exception on any put skips the puts after it, and the body is posted with
            // whatever fields were added.
            buildRequestBody.put("orderId", orderId);
            buildRequestBody.put("getuiClientId", AppState.pushClientId);
            buildRequestBody.put("clientOs", "android");
        } catch (JSONException e) {
        }

        return HttpUtils.postJson("https://backend.example/simCard/order/provision", buildRequestBody);
    }
}
