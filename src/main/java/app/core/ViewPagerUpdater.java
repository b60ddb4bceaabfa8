/*
 * A Runnable that requests a new layout pass on the pager it was built with.
 */
package app.core;

import android.support.v4.view.ViewPager;

public final class ViewPagerUpdater implements Runnable {
    final ViewPager target;

    public ViewPagerUpdater(ViewPager pager) {
        this.target = pager;
    }

    @Override
    public final void run() {
        this.target.requestLayout();
    }
}
