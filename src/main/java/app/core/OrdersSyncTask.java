/*
 * Downloads the account's orders and makes them the app's current list. Each remote order is
 * merged with a cached local order that has the same id, then its plan fields are filled from the
 * order. The list is written to the cache, stored in AppState.orders and announced by a local
 * broadcast. When the task has an activity and an order id, the matching order also becomes the
 * activity's order model.
 */
package app.core;

import android.content.Intent;

import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;

import org.json.JSONObject;

public final class OrdersSyncTask extends BaseRequestTask {

    private CreditPayActivity activity;
    private int orderId;

    public OrdersSyncTask(CreditPayActivity activity, Class<? extends BaseResponse> responseClass,
                          int orderId) {
        super(responseClass);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        OrdersResponse ordersResponse = (OrdersResponse) response;
        for (OrderModel remoteOrder : ordersResponse.orders) {
            OrdersResponse localResponse = AppState.getOrders();
            if (localResponse != null) {
                for (OrderModel localOrder : localResponse.orders) {
                    if (remoteOrder.orderId == localOrder.orderId) {
                        // An order the server still reports as PURCHASED, but which is ACTIVATED
                        // locally with a start date, keeps the local state and start date, so the
                        // sync does not undo a local activation.
                        if (remoteOrder.orderState.equals("PURCHASED") && localOrder.orderState.equals("ACTIVATED")
                                && localOrder.startDate > 0) {
                            remoteOrder.orderState = "ACTIVATED";
                            remoteOrder.startDate = localOrder.startDate;
                        }
                    }
                }
            }
            remoteOrder.dataPlan.paymentDate = remoteOrder.paymentDate;
            // The plan takes the order's start date, the local one where it was merged above.
            remoteOrder.dataPlan.startDate = remoteOrder.startDate;
            remoteOrder.dataPlan.updateTime = remoteOrder.updateDate;
            remoteOrder.dataPlan.days = remoteOrder.purchasedDays;
            remoteOrder.dataPlan.orderId = remoteOrder.orderId;
            // The key is built from the id, so order 42 gives "order_42".
            remoteOrder.dataPlan.key = "order_" + remoteOrder.orderId;
            remoteOrder.dataPlan.amount = remoteOrder.amount;
            if (activity != null && remoteOrder.orderId == orderId) {
                CreditPayActivity.setOrderModel(activity, remoteOrder);
            }

        }
        // AppState.orders is replaced only after the merge loop has finished with
        // AppState.getOrders().
        CacheUtils.writeCacheFile("orders", ordersResponse);
        AppState.orders = ordersResponse;
        LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(new Intent("redtea.orders_update"));
    }

    @Override
    protected boolean onFailure(BaseResponse response) {
        return super.onFailure(response);
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        // Without a request body the task marks itself cancelled and returns null instead of
        // posting.
        if (json == null) {
            cancelled = true;
            return null;
        }
        return HttpUtils.postJson("https://api.service.example/order/rtAccount/orders", json);
    }
}
