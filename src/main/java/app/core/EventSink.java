package app.core;

/** Takes the callback messages of the web bridge. */
interface EventSink {
    void dispatch(CallbackMessage message);
}
