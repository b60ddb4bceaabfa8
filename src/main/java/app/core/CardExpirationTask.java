/*
 * A request task in three steps. fetchResponse posts the common request fields to the
 * card-expiration endpoint, and onSuccess picks the next screen from the isExpired flag.
 * handleResult lets the base class handle the answer first, then closes the plan row's progress
 * fragment.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.activity.MethodPaymentActivity;
import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.CheckCardExpirationResponse;
import com.torleren.unifi.view.holder.DataplanViewHolder;

import org.json.JSONObject;

/**
 * Checks the registered card before a plan is bought: an expired card goes to card registration
 * (action 3, with its expiry time), a valid one to the payment screen with the plan.
 */
public final class CardExpirationTask extends BaseRequestTask {
    private DataplanViewHolder holder;

    public CardExpirationTask(DataplanViewHolder holder, Class responseClass, BaseFragmentActivity activity, String message) {
        super(responseClass, activity, message);
        this.holder = holder;
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = AppState.buildRequestBody();
        // The body holds only the fields from AppState; no plan or order id is added.
        return HttpUtils.postJson("https://api.service.example/simCard/checkExpiration", json);
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        // This cast holds only when the task was built with CheckCardExpirationResponse as its
        // response class.
        CheckCardExpirationResponse expiration = (CheckCardExpirationResponse) response;
        Context context = DataplanViewHolder.getContext(holder);
        if (expiration.isExpired) {
            // The raw expiry timestamp is formatted before it goes to the registration screen.
            RegisterCardActivity.launch(context, 3, AppUtils.formatTimestamp(expiration.expireTimestamp));
        } else {
            Intent intent = new Intent(context, MethodPaymentActivity.class);
            // The plan goes as its toString text, not as a parcel.
            intent.putExtra("plan", holder.plan.toString());
            context.startActivity(intent, AppState.activityOptions);
        }
    }

    /** The holder's progress is hidden whatever the outcome. */
    @Override
    protected void handleResult(String responseStr) {
        super.handleResult(responseStr);
        ProgressFragment progress = DataplanViewHolder.getProgressFragment(holder);
        // A null fragment means nothing to close; clearing it after dismissing makes a later call
        // find null.
        if (progress != null) {
            progress.dismissProgress(true);
            DataplanViewHolder.clearProgressFragment(holder);
        }
    }
}
