/*
 * Shows a toast described by a message of type toast, then schedules ToastDismissTask on a new
 * Timer after the same duration. Null messages and other types are ignored.
 */
package app.core;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONObject;

public final class ToastRunnable implements Runnable {
    private MessageBridge bridge;
    private CallbackMessage message;

    public ToastRunnable(MessageBridge bridge, CallbackMessage message) {
        super();
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public final void run() {
        int length;
        if((message != null) && ("toast".equals(message.type))) {
            JSONObject data = message.data;
            String content = data.optString("content");
            // optInt gives 0 when duration is missing, so the toast is short and the task runs at
            // once.
            int duration = data.optInt("duration");
            // The callback follows after duration ms
            if(duration >= 2500) {
                length = Toast.LENGTH_LONG;
            }
            else {
                length = Toast.LENGTH_SHORT;
            }

            Toast.makeText(bridge.context, content, length).show();
            new Timer().schedule(new ToastDismissTask(bridge, message), duration);
        }
    }
}
