package app.core;

/**
 * Simple event forwarding implementation
 */
public final class EventForwarder implements EventSink {
    private EventDispatcher target;

    EventForwarder(EventDispatcher dispatcher) {
        target = dispatcher;
    }

    @Override
    public final void dispatch(CallbackMessage message) {
        // Forward to the held dispatcher instance
        target.dispatch(message);
    }
}
