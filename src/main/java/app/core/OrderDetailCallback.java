package app.core;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderDetailCallback implements DialogFactory.ChoiceCallback {
    private OrderDetailActivity activity;

    public OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoice(int choice) {
        // Only choice 0 submits the refund; any other choice does nothing.
        if(choice == 0) {
            OrderDetailActivity.submitRefund(this.activity);
        }

    }
}
