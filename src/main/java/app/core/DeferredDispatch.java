/*
 * Runnable that, when run, passes the held request to RequestDispatcher.dispatch with code 2 and
 * null.
 */
package app.core;

final class DeferredDispatch implements Runnable {
    final Requests.RequestHolder target;

    DeferredDispatch(Requests.RequestHolder target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        RequestDispatcher.dispatch(this.target.request, 2, null);
    }
}
