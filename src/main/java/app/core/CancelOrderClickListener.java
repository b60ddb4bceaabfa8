package app.core;

import android.content.DialogInterface;

import com.torleren.unifi.view.holder.DataplanViewHolder;

/**
 * OK of the cancel-order dialog of an unpaid plan row: deletes the held order.
 */
public final class CancelOrderClickListener implements DialogInterface.OnClickListener {
    private DataplanViewHolder dataplanHolder;

    public CancelOrderClickListener(DataplanViewHolder dataplanViewHolder) {
        dataplanHolder = dataplanViewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DataplanViewHolder.startDeleteOrderTask(dataplanHolder);
    }
}
