/*
 * Sets the scroll bar style on a ListView, taking one of the View.SCROLLBARS_* constants and
 * choosing a branch by API level.
 */
package app.core;

import android.os.Build;
import android.widget.ListView;

public final class ListViewCompat {
    public static void setScrollBarStyle(ListView listView, int style) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listView.setScrollBarStyle(style);
        } else {
            listView.setScrollBarStyle(style);
        }
    }
}
