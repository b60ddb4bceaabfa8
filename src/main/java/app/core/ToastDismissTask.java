package app.core;

import java.util.TimerTask;

import org.json.JSONException;

/** Runs once a bridge toast is done and reports success to the page's callback. */
final class ToastDismissTask extends TimerTask {
    private final MessageBridge bridge;
    private final CallbackMessage message;

    ToastDismissTask(MessageBridge bridge, CallbackMessage message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            bridge.invokeCallback(message.callbackId, CallbackMessage.MessageStatus.STATUS_OK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
