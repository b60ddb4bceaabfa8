package app.core;

import com.torleren.unifi.activity.SlidingOrderDetailActivity;

public final class SlidingOrderActionDismissListener implements DismissListener {
    private SlidingOrderDetailActivity activity;

    public SlidingOrderActionDismissListener(SlidingOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogController cont) {
        // Option 1 shows the refund prompt and option 2 the refund dialog. Any other option ends
        // the dismissal with no follow-up.
        switch(SlidingOrderDetailActivity.getOptionState(activity)) {
            case 1: {
                SlidingOrderDetailActivity.showRefundPrompt(activity);
                return;
            }
            case 2: {
                SlidingOrderDetailActivity.showRefundDialog(activity);
            }
        }
    }
}
