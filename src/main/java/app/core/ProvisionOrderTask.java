/*
 * Asks the server to provision one order; fetchResponse posts the common request body with the
 * order id, push client id and client OS. Either outcome first closes the fragment's progress
 * dialog if one is shown. Success then switches the fragment to its activating view, while errors
 * go on to the base handling.
 */
package app.core;

import com.torleren.unifi.fragment.OrderDetailFragment;
import com.torleren.unifi.model.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProvisionOrderTask extends BaseRequestTask {
    private OrderDetailFragment fragment;
    private int orderId;

    public ProvisionOrderTask(OrderDetailFragment fragment, Class clazz, int orderId) {
        super(clazz);
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        if(this.fragment.progressFragment != null) {
            this.fragment.progressFragment.dismissProgress(false);
        }

        OrderDetailFragment.showActivating(this.fragment);
    }

    @Override
    protected final boolean onError(BaseResponse response) {
        if(this.fragment.progressFragment != null) {
            this.fragment.progressFragment.dismissProgress(false);
        }

        return super.onError(response);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestObject = AppState.buildRequestBody();

        try {
            requestObject.put("orderId", this.orderId);
            // getuiClientId is sent from AppState.pushClientId.
            requestObject.put("getuiClientId", AppState.pushClientId);
            requestObject.put("clientOs", "android");
        } catch (JSONException e) {
            // A JSONException is ignored here, so the request is still posted with whatever fields
            // were added.
            ;
        }

        return HttpUtils.postJson("https://api.example/simCard/order/provision", requestObject);
    }
}
