/*
 * Turns a click on a PaymentListView row into that row becoming the checked item.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickHandler implements AdapterView.OnItemClickListener {
    private PaymentListView list;

    ItemClickHandler(PaymentListView list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list.adapter == null || list.adapter.getCount() == 0) {
            return;
        }
        // Subtracting header views turns the list position into an index into the items.
        this.list.setChecked(position - this.list.getHeaderViewsCount());
    }
}
