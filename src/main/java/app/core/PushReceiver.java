/*
 * Handles push broadcasts by their integer action: 10001 carries a payload that is decoded as
 * UTF-8 JSON into a PushMsgModel, and 10002 carries a client id. For NOTIFICATION messages it
 * picks a target activity from the message title, wraps it in a PendingIntent and posts a
 * notification through AppState.notificationHelper. For the order-active title it first looks the
 * order up in the cached orders file through getOrderInfo, and drops the message if the order is
 * not found. Other message types post nothing.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.ContinueBuyActivity;
import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.activity.SplashActivity;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PushMsgModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // getInt yields 0 when the action key is absent, which falls through to the default case.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] data = bundle.getByteArray("payload");

                if (data != null) {
                    String json = null;
                    try {
                        json = new String(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    handlePushMessage(json);
                }

                break;

            case 10002:
                // 客户端CID身份标识
                String cid = bundle.getString("clientid");
                // Stores the received client id as the current AppState.pushClientId, replacing
                // any earlier value.
                AppState.pushClientId = cid;
                break;

            default:
                break;
        }
    }

    private static void handlePushMessage(final String pushMsg) {
        PushMsgModel pushMsgModel = AppState.getGson().fromJson(pushMsg, PushMsgModel.class);
        switch (pushMsgModel.type) {
            case "NOTIFICATION":
                // notification type; any other title opens the app
                Intent intent = MainIntents.makeMainIntent(new ComponentName(AppState.appContext, SplashActivity.class));
                List<String> mcc = new ArrayList<>();

                // The title-specific targets apply only when msg, a non-empty title, action and
                // params all exist; otherwise the splash intent built above stays.
                if (pushMsgModel.msg != null
                        && !TextUtils.isEmpty(pushMsgModel.msg.title)
                        && pushMsgModel.action != null
                        && pushMsgModel.action.params != null) {
                    switch (pushMsgModel.msg.title) {
                        case "PRENOTIFY_ORDER_EXPIRE":
                            // The expiry reminder opens ContinueBuyActivity with locationId and
                            // count taken from the params.
                            intent = new Intent(AppState.appContext, ContinueBuyActivity.class);
                            intent.putExtra("locationId", pushMsgModel.action.params.locationId);
                            intent.putExtra("count", pushMsgModel.action.params.count);
                            break;
                        case "PRENOTIFY_ORDER_ACTIVE":
                            intent = new Intent(AppState.appContext, OrderDetailActivity.class);
                            OrderModel orderModel = new OrderModel();
                            orderModel.orderId = pushMsgModel.action.params.orderId;
                            // The order is passed as its cached JSON text. getOrderInfo returns an
                            // empty string when the cache lacks the order, and the method then
                            // returns without posting any notification.
                            String orderString = getOrderInfo(pushMsgModel.action.params.orderId);
                            if (TextUtils.isEmpty(orderString)) {
                                return;
                            }
                            intent.putExtra("order_info", orderString);
                            break;
                    }

                    if (pushMsgModel.action.params.mcc != null) {
                        for (String countryCode : pushMsgModel.action.params.mcc) {
                            mcc.add(countryCode);
                        }
                    }

                }

                // Request code 0 with FLAG_UPDATE_CURRENT means that a matching PendingIntent the
                // system already holds has its extras replaced by this intent's.
                final PendingIntent pendingIntent =
                        PendingIntent.getActivity(AppState.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Posting needs a non-empty title and content even for the two known titles, whose
                // displayed text comes from string resources rather than from the payload.
                if (pushMsgModel.msg != null
                        && !TextUtils.isEmpty(pushMsgModel.msg.title)
                        && !TextUtils.isEmpty(pushMsgModel.msg.content)) {
                    if (pushMsgModel.msg.title.equals("PRENOTIFY_ORDER_EXPIRE")) {
                        Notification notification = AppState.notificationHelper
                                .buildNotification("PRENOTIFY_ORDER_EXPIRE",
                                        AppState.notificationHelper.context.getString(R.string.prenotify_order_expire_notification_title_suffix),
                                        AppState.notificationHelper.context.getString(R.string.prenotify_order_expire_notification_content),
                                        pendingIntent);
                        AppState.notificationHelper.notificationManager.notify(2, notification);
                    } else if (pushMsgModel.msg.title.equals("PRENOTIFY_ORDER_ACTIVE")) {
                        Notification notification = AppState.notificationHelper
                                .buildNotification("PRENOTIFY_ORDER_EXPIRE",
                                        AppState.notificationHelper.context.getString(R.string.prenotify_order_active_notification_title_suffix),
                                        AppState.notificationHelper.context.getString(R.string.prenotify_order_active_notification_content),
                                        pendingIntent);
                        AppState.notificationHelper.notificationManager.notify(2, notification);
                    } else {
                        // Any other title shows the payload's own title and content; all three
                        // branches post with notification id 2.
                        Notification notification = AppState.notificationHelper.buildNotification("",
                                pushMsgModel.msg.title, pushMsgModel.msg.content, pendingIntent);
                        AppState.notificationHelper.notificationManager.notify(2, notification);
                    }
                }

                break;
            case "TRANSMISSION":

                // A TRANSMISSION message with a command and params returns at once, and one
                // without them breaks; either way nothing is posted.
                if (pushMsgModel.action != null && !TextUtils.isEmpty(pushMsgModel.action.command)
                        && pushMsgModel.action.params != null) {

                    // commands are recognized but need no handling here
                    switch (pushMsgModel.action.command) {
                        case "ORDER_EXPIRE":
                            break;
                    }
                    return;
                }
                break;
            case "POPUP":
                break;
            default:
                break;
        }
    }

    /**
     * Parses the cached orders JSON (from the private file or the asset fallback) and scans for
     * the first order whose orderId matches, returning its toString. For example, an orderId of 42
     * that is absent from the list gives an empty string, and so does a missing or empty cache.
     */
    private static String getOrderInfo(final int orderId) {
        String orders = CacheUtils.readCacheFile("orders");
        String orderInfo = "";
        if (!TextUtils.isEmpty(orders)) {
            OrdersResponse ordersResponse = AppState.getGson().fromJson(orders, OrdersResponse.class);
            for(OrderModel orderModel : ordersResponse.orders) {
                if (orderModel.orderId == orderId) {
                    orderInfo = orderModel.toString();
                    break;
                }
            }
        }

        return orderInfo;
    }

}
