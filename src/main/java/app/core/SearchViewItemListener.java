package app.core;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.AdapterView;

public final class SearchViewItemListener implements AdapterView.OnItemSelectedListener {
    final SearchView searchView;

    public SearchViewItemListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SearchView.ˎ(this.searchView, position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
