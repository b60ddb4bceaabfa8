/*
 * Queues a message carrying what and data for the handler's own looper thread.
 */
package app.core;

import android.os.Handler;

/** Sends a request's messages. */
final class RequestDispatcher {
    private RequestDispatcher() {
    }

    static void dispatch(Handler request, int what, Object data) {
        request.obtainMessage(what, data).sendToTarget();
    }
}
