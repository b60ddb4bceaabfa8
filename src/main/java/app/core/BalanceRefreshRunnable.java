/*
 * Runnable that puts the activity's swipeToLoadLayout into the refreshing state, so starting a
 * refresh can be posted rather than done inline.
 */
package app.core;

import com.torleren.unifi.activity.MyBalanceActivity;

public final class BalanceRefreshRunnable implements Runnable {
    private MyBalanceActivity activity;

    public BalanceRefreshRunnable(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.swipeToLoadLayout.setRefreshing(true);
    }
}
