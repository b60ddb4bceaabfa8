/*
 * A Runnable that, when run, makes RedrawViewOwner refresh the owner it was given.
 */
package app.core;

final class ViewRunner implements Runnable {
    private RedrawViewOwner owner;

    ViewRunner(RedrawViewOwner owner) { this.owner = owner; }

    @Override public final void run() { RedrawViewOwner.refresh(owner); }
  }
