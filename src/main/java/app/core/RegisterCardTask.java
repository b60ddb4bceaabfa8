package app.core;

import android.content.Intent;

import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.RegisterCardResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the SIM card typed on the card screen by its ICCID and PUK. The account the backend
 * returns, with that ICCID, becomes AppState's card profile, its balance is fetched,
 * "redtea.registerd" tells the screens, and the card screen closes.
 */
public class RegisterCardTask extends BaseRequestTask {
    private RegisterCardActivity activity;
    private String puk;
    private String iccid;

    public RegisterCardTask(RegisterCardActivity activity, Class responseClass, String puk, String iccid) {
        super(responseClass);
        this.activity = activity;
        this.puk = puk;
        this.iccid = iccid;
    }

    @Override
    protected String fetchResponse() {
        JSONObject json = new JSONObject();
        try {
            json.put("puk", puk);
            json.put("iccid", iccid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.service.example/simCard/register", json);
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        ((RegisterCardResponse) response).iccid = iccid;
        AppState.setCardProfile((RegisterCardResponse) response);
        AppState.fetchFlows();
        LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(new Intent("redtea.registerd"));
        if (activity != null) {
            activity.finish();
        }
    }

    /** The progress the submitting screen showed is hidden whatever the outcome. */
    @Override
    protected void handleResult(String responseStr) {
        super.handleResult(responseStr);
        dismissProgress();
    }

    protected void dismissProgress() {
        ProgressFragment progress = RegisterCardActivity.getProgressFragment(activity);
        if (progress != null) {
            progress.dismissProgress(true);
            RegisterCardActivity.clearProgressFragment(activity);
        }
    }
}
