/*
 * Runnable form of the home refresh: it refreshes order status, reloads locations only when a
 * network is available, and stops the swipe-to-refresh spinner even when offline.
 */
package app.core;

import com.torleren.unifi.fragment.HomeFragment;

public final class HomeRefreshTask implements Runnable {
    private HomeFragment fragment;

    public HomeRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        fragment.refreshOrderStatus();
        if(NetworkUtils.isNetworkAvailable()) {
            AppState.fetchLocations(true);
        }

        if(fragment.swipeLayout != null) {
            fragment.swipeLayout.setRefreshing(false);
        }

    }
}
