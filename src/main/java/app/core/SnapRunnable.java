/*
 * Polls the wheel's scroll position until it stops moving, then either records the exact item or
 * posts a follow-up that scrolls to an item boundary.
 */
package app.core;

final class SnapRunnable implements Runnable
{
    final WheelView scrollView;

    SnapRunnable(WheelView owner)
    {
        scrollView = owner;
    }

    @Override
    public final void run()
    {
        int scrollY = scrollView.getScrollY();
        // Unchanged since the last check means scrolling has settled; otherwise the position is
        // stored and the check reposted after scrollDelay.
        if (scrollView.lastScrollY - scrollY == 0)
        {
            // itemHeight must be non-zero, or this throws ArithmeticException. With itemHeight 40
            // and lastScrollY 150, remainder 30 exceeds 20, so SnapScrollRunnable goes forward; at
            // 130, remainder 10 goes to WheelScrollRunnable.
            int remainder = scrollView.lastScrollY % scrollView.itemHeight;
            int divided = scrollView.lastScrollY / scrollView.itemHeight;
            if (remainder == 0)
            {
                scrollView.selectedIndex = divided + scrollView.offset;
                scrollView.notifyListener();
            }
            else if (remainder > scrollView.itemHeight / 2)
            {
                scrollView.post(new SnapScrollRunnable(this, remainder, divided));
            }
            else
            {
                scrollView.post(new WheelScrollRunnable(this, remainder, divided));
            }
        }
        else
        {
            scrollView.lastScrollY = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.snapRunnable, scrollView.scrollDelay);
        }
    }
}
