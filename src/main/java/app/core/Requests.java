package app.core;

import android.os.Handler;

/** Holder of the request types. */
final class Requests {
    private Requests() {
    }

    /** A request: the handler that its messages go to. */
    static final class RequestHolder {
        Handler request;
    }
}
