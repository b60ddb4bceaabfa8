/*
 * Broadcast receiver that acts only when a network is available. It refreshes the home fragment's
 * order status, reloads locations with the refresh flag set, and stops the swipe-to-refresh
 * spinner. With no network it does nothing.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.fragment.HomeFragment;

public final class HomeNetworkReceiver extends BroadcastReceiver {
    private HomeFragment fragment;

    public HomeNetworkReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(NetworkUtils.isNetworkAvailable()) {
            HomeFragment fragment = this.fragment;
            fragment.refreshOrderStatus();
            if(NetworkUtils.isNetworkAvailable()) {
                AppState.fetchLocations(true);
            }

            // The swipe layout can be null, so it is checked before use.
            if(fragment.swipeLayout != null) {
                fragment.swipeLayout.setRefreshing(false);
            }
        }

    }
}
