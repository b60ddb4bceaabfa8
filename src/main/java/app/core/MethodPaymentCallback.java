/*
 * Choice callback for MethodPaymentActivity: choice 0 queries the payment status of the activity
 * given to the constructor, and every other choice is ignored.
 */
package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;

public final class MethodPaymentCallback implements DialogFactory.ChoiceCallback {
    private MethodPaymentActivity activity;

    public MethodPaymentCallback(MethodPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoice(int choice) {
        if (choice == 0) {
            MethodPaymentActivity.queryPayStatus(this.activity);
        }
    }
}
