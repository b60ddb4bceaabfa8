package app.core;

import android.view.View;

import com.torleren.unifi.activity.SlidingOrderDetailActivity;

/**
 * Menu actions on SlidingOrderDetailActivity, through those of OrderDetailClickListener. "Refund"
 * only records an option state; SlidingOrderActionDismissListener acts on it.
 */
public final class SlidingOrderActionListener implements ItemClickListener {
    private SlidingOrderDetailActivity activity;

    public SlidingOrderActionListener(SlidingOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(DialogController dialogController, View item) {
        dialogController.dismiss();
        int optionState = OrderDetailClickListener.onAction(activity, SlidingOrderDetailActivity.getCurrentOrder(activity),
                item.getId());
        if (optionState > 0) {
            SlidingOrderDetailActivity.setOptionState(activity, optionState);
        }
    }
}
