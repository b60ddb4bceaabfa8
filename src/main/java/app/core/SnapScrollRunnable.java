/*
 * Completes a snap when the wheel rests more than half an item past a boundary: it scrolls forward
 * to the next boundary and selects the item after divided, then notifies.
 */
package app.core;

final class SnapScrollRunnable implements Runnable
{
    private SnapRunnable owner;

    private int delta;
    private int position;

    SnapScrollRunnable(SnapRunnable owner, int delta, int position)
    {
        this.owner = owner;
        this.delta = delta;
        this.position = position;
    }

    @Override
    public final void run()
    {
        owner.scrollView.smoothScrollTo(0,
                owner.scrollView.lastScrollY - delta + owner.scrollView.itemHeight);
        owner.scrollView.selectedIndex = position + owner.scrollView.offset + 1;
        owner.scrollView.notifyListener();
    }
}
