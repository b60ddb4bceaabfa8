/*
 * Builds system notifications and parses string-valued JSON payloads into maps. The constructor
 * that takes an application stores that application and the notification manager in static fields.
 * buildNotification reads that context, so this constructor must run first.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torleren.unifi.R;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHelper {
    public static BaseApplication context;
    public static NotificationManager notificationManager;

    public static Notification buildNotification(String type, String title, String message, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            // The title becomes the app name, then the semicolon resource, then the given title.
            builder.setContentTitle(context.getString(R.string.app_name) + context.getString(R.string.semicolon) + title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setContentText(message);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Only these two types are cancelled on tap and stamped with the current time; any other
        // type keeps the builder defaults.
        switch (type) {
            case "PRENOTIFY_ORDER_EXPIRE":
            case "MCC_CHANGED":
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
        }
        return builder.build();
    }

    /**
     * Returns null for malformed JSON. Every value must be a JSON string: a number or nested
     * object fails the cast with a ClassCastException, which is not caught here.
     */
    public static HashMap parseJsonToMap(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            Iterator<String> keys = jsonObject.keys();
            HashMap dataMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                dataMap.put(key, (String) jsonObject.get(key));
            }
            return dataMap;
        } catch (JSONException jsonException) {
            return null;
        }
    }

    public NotificationHelper() {
    }

    /**
     * The fields are static, so the last constructed instance wins. The no-argument constructor
     * leaves both fields unset.
     */
    public NotificationHelper(BaseApplication application) {
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        context = application;
    }
}
