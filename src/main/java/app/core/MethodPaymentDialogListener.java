/*
 * OK/cancel callback for a dialog on MethodPaymentActivity: both buttons dismiss the dialog first,
 * then OK closes the activity and cancel calls triggerPay on it.
 */
package app.core;

import com.torleren.unifi.activity.MethodPaymentActivity;

public final class MethodPaymentDialogListener implements DialogFactory.OkCancelCallback {
    private MethodPaymentActivity activity;

    public MethodPaymentDialogListener(MethodPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk(DialogController dialogController) {
        dialogController.dismiss();
        this.activity.finish();
    }

    @Override
    public final void onCancel(DialogController dialogController) {
        dialogController.dismiss();
        MethodPaymentActivity.triggerPay(this.activity);
    }
}
