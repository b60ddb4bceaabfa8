/*
 * A request task that builds its body with DeleteOrderRequest.post from the held plan and the
 * refund endpoint. On success it stores the response's orderStatus against the plan's orderId
 * through AppUtils.updateOrderState.
 */
package app.core;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.view.holder.DataplanViewHolder;

/**
 * Asks a refund of the held order and writes the returned status back against its id.
 */
public final class OrderStatusTask extends BaseRequestTask {
    private DataplanViewHolder dataplanHolder;

    public OrderStatusTask(DataplanViewHolder dataplanViewHolder, Class responseClass, BaseFragmentActivity activity, String progressMessage) {
        super(responseClass, activity, progressMessage);
        dataplanHolder = dataplanViewHolder;
    }

    @Override
    protected final void onSuccess(BaseResponse baseResponse) {
        // The cast needs the responseClass passed to the constructor to be OrderStatusResponse or
        // a subclass; otherwise it throws ClassCastException.
        AppUtils.updateOrderState(dataplanHolder.plan.orderId, ((OrderStatusResponse) baseResponse).orderStatus);
    }

    @Override
    protected final String fetchResponse() {
        return DeleteOrderRequest.post(dataplanHolder, "https://api.service.example/order/rtAccount/refund");
    }
}
