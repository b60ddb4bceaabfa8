/*
 * Asks the backend to delete the order held by a data-plan holder, and records the order status it
 * returns. fetchResponse sends the raw request through the shared static post helper. onResponse
 * casts the parsed reply to OrderStatusResponse and passes the holder's order id and the returned
 * status to AppUtils.updateOrderState.
 */
package app.core;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.view.holder.DataplanViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteOrderRequest extends BaseRequestTask {
    private DataplanViewHolder dataplanHolder;

    public DeleteOrderRequest(DataplanViewHolder dataplanViewHolder, Class cls, BaseFragmentActivity baseFragmentActivity, String str) {
        super(cls, baseFragmentActivity, str);
        dataplanHolder = dataplanViewHolder;
    }

    @Override
    protected final void onResponse(BaseResponse baseResponse) {
        // The cast assumes the task was built with OrderStatusResponse as its response class.
        OrderStatusResponse orderStatusResponse = (OrderStatusResponse) baseResponse;
        AppUtils.updateOrderState(dataplanHolder.plan.orderId, orderStatusResponse.orderStatus);
    }

    @Override
    protected final String fetchResponse() {
        return post(dataplanHolder, "https://backend.example/order/rtAccount/delete");
    }

    /** Posts the id of the holder's order to url; returns the answer. */
    static String post(DataplanViewHolder dataplanHolder, String url) {
        JSONObject requestBody = AppState.buildRequestBody();
        // If adding the id fails, the error is printed and the body is still posted without
        // orderId.
        try {
            requestBody.put("orderId", dataplanHolder.plan.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body starts from AppState.buildRequestBody, so the fields shared by requests go
        // along with orderId.
        return HttpUtils.postJson(url, requestBody);
    }
}
