package app.core;

import com.torleren.unifi.fragment.OrderFragment;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;

/**
 * The card registration of RegisterCardTask, submitted from the orders tab, which stays open.
 */
public final class RegisterCardOrderTask extends RegisterCardTask {
    private OrderFragment fragment;

    public RegisterCardOrderTask(OrderFragment fragment, Class responseClass, String puk, String iccid) {
        super(null, responseClass, puk, iccid);
        this.fragment = fragment;
    }

    /** The orders tab then lists the orders of the card it registered. */
    @Override
    protected void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        AppState.fetchOrders(false, null, "");
    }

    @Override
    protected void dismissProgress() {
        ProgressFragment progress = OrderFragment.getProgressFragment(fragment);
        if (progress != null) {
            progress.dismissProgress(true);
            OrderFragment.clearProgressFragment(fragment);
        }
    }
}
