package app.core;

import android.view.View;

public final class ItemRunnableClickListener implements View.OnClickListener {
    private PaymentListView listView;

    public ItemRunnableClickListener(PaymentListView view) {
        this.listView = view;
    }

    /**
     * Runs the checked item's action; without an adapter nothing runs. This needs a checkedPosition
     * inside the item range.
     */
    public final void onClick(View view) {
        Runnable action = listView.adapter == null ? null : listView.adapter.getItem(listView.checkedPosition).action;
        if (action != null) {
            action.run();
        }
    }
}
