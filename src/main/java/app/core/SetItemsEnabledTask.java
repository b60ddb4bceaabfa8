/*
 * A posted task that sets the enabled flag for the given item indexes, refreshes the list, then
 * checks the first enabled item.
 */
package app.core;

final class SetItemsEnabledTask implements Runnable {
    private PaymentListView listView;
    private int[] positions;
    private boolean enabled;

    SetItemsEnabledTask(PaymentListView view, int[] indexes, boolean state) {
        this.listView = view;
        this.positions = indexes;
        this.enabled = state;
    }

    public final void run() {
        if (listView.items == null || listView.items.size() == 0) {
            return;
        }

        // Every index has to be inside items, or get throws.
        for (int index : positions) {
            PaymentListView.PaymentItem item = listView.items.get(index);
            if (item != null) {
                item.enabled = enabled;
            }
        }

        if (listView.adapter != null) {
            listView.adapter.notifyDataSetChanged();
        }

        // The first enabled item is checked even if another was checked before; setChecked ignores
        // it if it is already checked.
        for (int i = 0; i < listView.items.size(); i++) {
            PaymentListView.PaymentItem item = listView.items.get(i);
            if (item != null && item.enabled) {
                listView.setChecked(i);
                break;
            }
        }
    }
}
