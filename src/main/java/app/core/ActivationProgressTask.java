/*
 * Advances the shared activation poll counter on each timer tick and broadcasts it as progress.
 * The counter is capped at 2000, and reaching 2000 ends polling. At that point the task clears the
 * polling state and checks activation. On success it stores this order id in preferences and
 * AppState and refreshes orders; on failure it zeroes both. It then broadcasts the result and
 * cancels itself.
 */
package app.core;

import android.content.Intent;

import java.util.TimerTask;

final class ActivationProgressTask extends TimerTask {
    private int orderId;

    ActivationProgressTask(int orderId) {
        super();
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        // The counter is static, so every task and any code that resets it share one value. From
        // 1999 it becomes 2000 and this tick finishes; a value already at 2000 goes to 2001, is
        // clamped back, and finishes again.
        ++AppState.pollCounter;
        if (AppState.pollCounter > 2000) {
            AppState.pollCounter = 2000;
        }

        Intent indicator = new Intent("redtea.activating.order");
        indicator.putExtra("order_progress", AppState.pollCounter);
        LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(indicator);
        // Progress reached its maximum: stop polling and report the activation result
        if (AppState.pollCounter == 2000) {
            AppState.pollingStarted = false;
            AppState.activatingOrderId = 0;
            Intent resultIntent;
            if (ActivationChecker.check() == 1) {
                ApnPreferences.getPreferences().edit()
                        .putInt("last_order_id", this.orderId).apply();
                AppState.fetchOrders(false, null, "");
                // On success the activated order id takes this task's orderId; the failure branch
                // resets it to 0.
                AppState.activatedOrderId = this.orderId;
                resultIntent = new Intent("redtea.activated.success");
            } else {
                ApnPreferences.getPreferences().edit()
                        .putInt("last_order_id", 0).apply();
                resultIntent = new Intent("redtea.activated.fail");
                AppState.activatedOrderId = 0;
            }

            LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(resultIntent);
            // Cancels only this task; the counter stays at 2000 until something else resets it.
            this.cancel();
        }

    }
}
