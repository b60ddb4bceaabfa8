/*
 * When a row in a suggestion list is selected, the text of that suggestion is copied into the
 * search view's query. Clearing the selection does nothing.
 */
package app.core;

import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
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
        // The selected suggestion's text becomes the query, not yet submitted.
        CursorAdapter adapter = this.searchView.getSuggestionsAdapter();
        // With no adapter or no cursor, the query is left unchanged.
        Cursor cursor = adapter == null ? null : adapter.getCursor();
        // The move fails when the position lies outside the cursor's rows, and then nothing is
        // copied.
        if (cursor != null && cursor.moveToPosition(position)) {
            this.searchView.setQuery(adapter.convertToString(cursor), false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
