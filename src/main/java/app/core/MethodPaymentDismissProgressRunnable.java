/*
 * Lets MethodPaymentActivity.dismissProgress be posted as a Runnable, bound to the activity given
 * at construction.
 */
package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;

/**
 * When run, dismisses the payment screen's progress indicator.
 */
public final class MethodPaymentDismissProgressRunnable implements Runnable {

    private MethodPaymentActivity activity;

    public MethodPaymentDismissProgressRunnable(MethodPaymentActivity activity) {
        this.activity = activity;

    }

    /**
     * The activity stays referenced by this runnable until it is dropped.
     */
    public final void run() {
        MethodPaymentActivity.dismissProgress(activity);
    }
}
