/*
 * Smoothly scrolls the wheel to vertical offset index × itemHeight; index 3 with itemHeight 40
 * gives 120.
 */
package app.core;

final class ScrollToIndexRunnable implements Runnable
{
    private int index;
    private WheelView scrollView;

    ScrollToIndexRunnable(WheelView scrollView, int index)
    {
        this.scrollView = scrollView;
        this.index = index;
    }

    @Override
    public final void run()
    {
        scrollView.smoothScrollTo(0, index * scrollView.itemHeight);
    }
}
