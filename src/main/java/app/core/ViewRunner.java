package app.core;

final class ViewRunner implements Runnable {
    private ViewOwner2 owner;

    ViewRunner(ViewOwner2 owner) { this.owner = owner; }

    @Override public final void run() { ViewOwner2.refresh(owner); }
  }
