package app.core;

import android.support.v7.widget.SearchView;
import android.view.View;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {
    final SearchView searchView;

    public SearchViewFocusListener(SearchView view) {
        searchView = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Forward the focus change to the search view's own listener, if any
        if (searchView.getOnFocusChangeListener() != null) {
            searchView.getOnFocusChangeListener().onFocusChange(searchView, hasFocus);
        }
    }
}
