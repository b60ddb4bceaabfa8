/*
 * Mutable message passed between bridge parts, carrying a name, type, callback id, JSON data and
 * payload.
 */
package app.core;

import org.json.JSONObject;

public final class CallbackMessage {
    public String callbackId;
    public JSONObject data;
    private boolean pending;
    public String payload;
    public String name;
    public String type;

    public CallbackMessage(String name) {
        super();
        this.pending = false;
        this.name = name;
    }

    /**
     * Status codes 1, 3 and 4. MessageBridge.invokeCallback reports a status minus one, so
     * STATUS_OK would go out as error 0.
     */
    public static final class MessageStatus {
        public static final int STATUS_ERROR = 4;
        public static final int STATUS_OK = 1;
        public static final int STATUS_WAIT = 3;

        protected MessageStatus() {
            super();
        }
    }

}
