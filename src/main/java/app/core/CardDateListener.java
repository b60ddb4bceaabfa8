/*
 * Handles the submit button of the card expiry picker dialog. The chosen value is shown in the
 * year or month text with its localized suffix and stored in the activity's expiry array, month at
 * index 0 and year at index 1; clicks on any other view leave the dialog open.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.CreditPayActivity;
import com.torleren.unifi.view.holder.SelectItemViewHolder;

public final class CardDateListener implements ItemClickListener {

    private CreditPayActivity activity;
    private SelectItemViewHolder holder;
    private int pickerType;

    public CardDateListener(CreditPayActivity activity, int pickerType,
                            SelectItemViewHolder holder) {
        this.activity = activity;
        this.pickerType = pickerType;
        this.holder = holder;
    }

    @Override
    public void onItemClick(DialogController dialog, View view) {
        if (view.getId() == R.id.btn_submit_order) {
            if (pickerType == CreditPayActivity.DateField.YEAR) {
                activity.mYearText.setText(holder.selectedValue + activity.getString(R.string.year));
                CreditPayActivity.getExpiry(activity)[1] = holder.selectedValue;
            } else {
                activity.mMonthText.setText(holder.selectedValue + activity.getString(R.string.month));
                CreditPayActivity.getExpiry(activity)[0] = holder.selectedValue;
            }

            // Zero marks an unset entry, so focus moves to the card code field only once both are
            // chosen; month 7 with year 0 leaves focus where it is.
            if (CreditPayActivity.getExpiry(activity)[0] != 0 && CreditPayActivity.getExpiry(activity)[1] != 0) {
                activity.mCardCode.requestFocus();
            }
            dialog.dismiss();
        }
    }
}
