/*
 * Turns the first choice, index 0, of a payment result dialog into a pay status check; any other
 * choice does nothing.
 */
package app.core;

import com.torleren.unifi.activity.CreditPayActivity;

public final class PaymentResultCallback implements DialogFactory.ChoiceCallback {

    private CreditPayActivity activity;

    public PaymentResultCallback(CreditPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int which) {
        if (which == 0) {
            CreditPayActivity.checkPayStatus(activity);
        }
    }

}
