/*
 * Receiver for home list broadcasts. The registration action reloads locations without refresh and
 * stops there. The sort action stores the new sort type. The sort action and any other action then
 * refresh the data and the order status.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.fragment.HomeFragment;

public final class HomeSortReceiver extends BroadcastReceiver {
    private HomeFragment fragment;

    public HomeSortReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("redtea.registerd".equals(intent.getAction())) {
            AppState.fetchLocations(false);
            return;
        } else if("redtea.choose.home.sort.type".equals(intent.getAction())) {
            String sortType = intent.getStringExtra("sort_info");
            // sort_info arrives as a string; a null or non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            HomeFragment.setSortType(this.fragment, Integer.valueOf(sortType).intValue());
        }

        this.fragment.refreshData();
        HomeFragment.triggerOrderStatusRefresh(this.fragment);
    }
}
