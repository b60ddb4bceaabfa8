package app.core;

import android.support.v7.widget.SearchView;
import android.view.ViewTreeObserver;

public final class SearchViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchView searchView;

    public SearchViewLayoutListener(SearchView view) {
        searchView = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Redraws the search view in its new bounds (its drop-down sizing is not public API).
        searchView.invalidate();
    }
}
