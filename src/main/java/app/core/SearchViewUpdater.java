/*
 * Runnable that, when run, detaches the cursor from a SearchView's suggestions adapter by passing
 * null to changeCursor.
 */
package app.core;

import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;

public final class SearchViewUpdater implements Runnable {
    final SearchView searchView;

    public SearchViewUpdater(SearchView view) {
        searchView = view;
    }

    @Override
    public final void run() {
        // Release the cursor held by the suggestions adapter
        if (searchView.getSuggestionsAdapter() != null && searchView.getSuggestionsAdapter() instanceof CursorAdapter) {
            // CursorAdapter.changeCursor closes the previous cursor, unlike swapCursor; a null
            // adapter is skipped.
            searchView.getSuggestionsAdapter().changeCursor(null);
        }
    }
}
