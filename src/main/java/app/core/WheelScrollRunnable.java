package app.core;

/**
 * Snaps the wheel back to the item boundary above and selects that item.
 */
final class WheelScrollRunnable implements Runnable
{
    private SnapRunnable owner;

    private int delta;
    private int position;

    WheelScrollRunnable(SnapRunnable owner, int delta, int position)
    {
        this.owner = owner;
        this.delta = delta;
        this.position = position;
    }

    @Override
    public final void run()
    {
        // Example: with lastScrollY 120, itemHeight 50 and delta 20, the target is 100, the top
        // of item 2.
        owner.scrollView.smoothScrollTo(0, owner.scrollView.lastScrollY - delta);
        owner.scrollView.selectedIndex = position + owner.scrollView.offset;
        owner.scrollView.notifyListener();
    }
}
