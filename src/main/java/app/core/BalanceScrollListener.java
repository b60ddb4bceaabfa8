/*
 * Scroll listener that starts load-more on the balance list once scrolling stops at the list's
 * end.
 */
package app.core;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.torleren.unifi.activity.MyBalanceActivity;

public final class BalanceScrollListener extends RecyclerView.OnScrollListener {
    private MyBalanceActivity activity;

    public BalanceScrollListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // Idle state with canScrollVertically(view, 1) false means the list has stopped and cannot
        // move further down; a stop mid-list does nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(view, 1)) {
            this.activity.swipeToLoadLayout.setLoadingMore(true);
        }
    }
}
