/*
 * Holds an owner and two views, and when run, passes the owner's target, read at that moment
 * rather than at construction, along with both views to ViewOwner.handleViews.
 */
package app.core;

import android.view.View;

final class ViewPostRunner implements Runnable {
    final ViewOwner owner;
    final View view;
    final View otherView;
    ViewPostRunner(ViewOwner owner, View view, View otherView) { this.owner = owner; this.view = view; this.otherView = otherView; }
    @Override public final void run() { ViewOwner.handleViews(owner.target, view, otherView); }
  }
