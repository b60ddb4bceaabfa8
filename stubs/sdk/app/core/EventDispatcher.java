package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment SDK's web-page bridge (no registry serves the SDK): keeps the callback
 * messages handed to it, in order, as the page would receive them.
 */
final class EventDispatcher {
    final List<CallbackMessage> messages = new ArrayList<>();

    void dispatch(CallbackMessage message) {
        messages.add(message);
    }
}
