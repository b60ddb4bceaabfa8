package app.core;

import android.support.v7.widget.SearchView;

public final class SearchViewUpdater implements Runnable {
    final SearchView searchView;

    public SearchViewUpdater(SearchView view) {
        searchView = view;
    }

    @Override
    public final void run() {
        // Release the cursor held by the suggestions adapter
        if (SearchView.ॱ(searchView) != null && SearchView.ॱ(searchView) instanceof SuggestionsAdapter) {
            SearchView.ॱ(searchView).changeCursor(null);
        }
    }
}
