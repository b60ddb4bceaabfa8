/*
 * Holds a target and a listener, and when run, tells the listener that this target changed, for
 * example when posted to a handler.
 */
package app.core;

final class ListenerRunner implements Runnable {
    private ObservedTarget target;
    private Listener listener;
    
    ListenerRunner(ObservedTarget target, Listener listener) { this.target = target; this.listener = listener; }

    @Override public final void run() { listener.onTargetChanged(target); }
  }
