package app.core;

import com.torleren.unifi.activity.OrderDetailSlidingActivity;

public final class OrderDetailStateListener implements DismissListener {
    private OrderDetailSlidingActivity activity;

    public OrderDetailStateListener(OrderDetailSlidingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogController dialogController) {
        // Reads the option state set by the refund branch of OrderDetailClickListener. 1 shows the
        // prompt, 2 the refund dialog, and any other value does nothing.
        switch (OrderDetailSlidingActivity.getOptionState(this.activity)) {
            case 1:
                OrderDetailSlidingActivity.showRefundPrompt(this.activity);
                break;
            case 2:
                OrderDetailSlidingActivity.showRefundDialog(this.activity);
                break;
        }
    }
}
