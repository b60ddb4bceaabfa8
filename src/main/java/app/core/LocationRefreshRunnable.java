/*
 * Refreshes locations when the network is available, then stops the swipe layout's refresh
 * indicator.
 */
package app.core;

import com.torleren.unifi.activity.LocationDetailActivity;

// 位置详情刷新任务
public final class LocationRefreshRunnable implements Runnable {

    // 地址详情活动
    private LocationDetailActivity activity;

    public LocationRefreshRunnable(LocationDetailActivity act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        LocationDetailActivity detailActivity = this.activity;
        if (NetworkUtils.isNetworkAvailable()){
            AppState.fetchLocations(true);
        }
        // The indicator is stopped even when offline, so a pull-to-refresh does not stay spinning.
        if (detailActivity.swipeLayout != null) {
            detailActivity.swipeLayout.setRefreshing(false);
        }
    }
}
