/*
 * Handles the submit button of an item-selection dialog for a data plan. After a click guard and a
 * check that locations are updated, it copies the selected value into the plan's days, closes the
 * dialog and starts the purchase.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.view.holder.DataplanViewHolder;
import com.torleren.unifi.view.holder.SelectItemViewHolder;

public final class SubmitOrderClickListener implements ItemClickListener {
    private DataplanViewHolder dataplanHolder;
    private SelectItemViewHolder selectItemHolder;

    public SubmitOrderClickListener(DataplanViewHolder dataplanViewHolder, SelectItemViewHolder selectItemViewHolder) {
        dataplanHolder = dataplanViewHolder;
        selectItemHolder = selectItemViewHolder;
    }

    @Override
    public final void onItemClick(DialogController controller, View view) {
        // Clicks on any other view are ignored and the dialog stays open.
        if (view.getId() == R.id.btn_submit_order) {
            // A click refused by ClickGuard does nothing, and the dialog stays open.
            if (!ClickGuard.allowClick()) {
                return;
            }

            // If locations have not been updated, the request-failure toast is shown and the
            // dialog closes without a purchase.
            if (!LocationDetailActivity.locationsUpdated) {
                AppUtils.showToast(R.string.default_request_server_fail);
                controller.dismiss();
                return;
            }

            // The selected value goes into the plan before dismissal and before purchase reads
            // it.
            dataplanHolder.plan.days = selectItemHolder.selectedValue;
            controller.dismiss();
            dataplanHolder.purchase();
        }
    }
}
