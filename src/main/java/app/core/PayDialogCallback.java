/*
 * Handles the two buttons of an OK/cancel dialog on the credit payment screen. OK closes the
 * screen, and cancel submits the payment again through callSubmitPayment; both dismiss the dialog
 * first.
 */
package app.core;

import com.torleren.unifi.activity.CreditPayActivity;

public final class PayDialogCallback implements DialogFactory.OkCancelCallback {

    private CreditPayActivity activity;

    public PayDialogCallback(CreditPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(DialogController dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onCancel(DialogController dialog) {
        dialog.dismiss();
        CreditPayActivity.callSubmitPayment(activity);
    }
}
