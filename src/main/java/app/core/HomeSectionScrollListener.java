/*
 * Side index bar listener that scrolls the home list to the first item of the group whose key
 * matches the touched letter, ignoring case.
 */
package app.core;

import android.support.v7.widget.LinearLayoutManager;

import com.torleren.unifi.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeSectionScrollListener implements SideIndexBar.OnLetterChangedListener {
    private HomeFragment fragment;

    public HomeSectionScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLetterChanged(String letter) {
        int count = 0;
        Iterator iterator = HomeFragment.getLocationGroups(this.fragment).keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            if(key.equalsIgnoreCase(letter)) {
                LinearLayoutManager layoutManager = HomeFragment.getLayoutManager(this.fragment);
                layoutManager.scrollToPositionWithOffset(count, 0);
            }

            ArrayList list = (ArrayList)HomeFragment.getLocationGroups(this.fragment).get(key);
            // count is the total number of items in the groups before the next key. For example,
            // groups A(3), B(5) and C(2) give position 8 for C. This holds only if the map
            // iterates in the order the list shows.
            count += list.size();
        }

    }
}
