package app.core;

final class ListenerRunner implements Runnable {
    private Target2 target;
    private Listener listener;
    
    ListenerRunner(Target2 target, Listener listener) { this.target = target; this.listener = listener; }

    @Override public final void run() { listener.onTargetChanged(target); }
  }
