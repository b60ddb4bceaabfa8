package app.core;

import android.content.DialogInterface;

import com.torleren.unifi.view.holder.DataplanViewHolder;

/**
 * Confirms the refund of the held plan whichever dialog button index arrives, because the
 * argument is ignored.
 */
public final class PlanRefundConfirmListener implements DialogInterface.OnClickListener {
    private DataplanViewHolder dataplanHolder;

    public PlanRefundConfirmListener(DataplanViewHolder dataplanViewHolder) {
        dataplanHolder = dataplanViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DataplanViewHolder.confirmRefund(dataplanHolder);
    }
}
