/*
 * Sends callback results back through the event forwarder and holds the Android context, which
 * ToastRunnable reads directly.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageBridge {
    Context context;
    EventForwarder eventForwarder;

    public MessageBridge(Context context, EventForwarder eventForwarder) {
        super();
        this.context = context;
        this.eventForwarder = eventForwarder;
    }

    // Reports the status, shifted down by one, to the callback with the given id.
    public final void invokeCallback(String callbackId, int status) throws JSONException {
        // A null or empty id sends nothing. Otherwise STATUS_OK (1) goes out as error 0, and
        // STATUS_ERROR (4) as error 3.
        if(!TextUtils.isEmpty(callbackId)) {
            JSONObject data = new JSONObject();
            data.put("error", status - 1);
            CallbackMessage message = new CallbackMessage("callback");
            message.callbackId = callbackId;
            message.data = data;
            this.eventForwarder.dispatch(message);
        }
    }
}
