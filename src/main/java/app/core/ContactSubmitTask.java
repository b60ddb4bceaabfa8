package app.core;

import android.app.Activity;

import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;

import org.json.JSONObject;

/**
 * Sends the feedback form (the common request fields plus content, tel, qq and email) to
 * /app/feedback. The caller's progress dialog closes with the answer; on success the form returns
 * RESULT_OK and finishes.
 */
public final class ContactSubmitTask extends BaseRequestTask<BaseResponse> {
    private Activity activity;
    private JSONObject body;
    private ProgressFragment progressFragment;

    public ContactSubmitTask(Activity activity, Class<BaseResponse> cls, JSONObject body,
            ProgressFragment progressFragment) {
        super(cls);
        this.activity = activity;
        this.body = body;
        this.progressFragment = progressFragment;
    }

    @Override
    protected String fetchResponse() {
        return HttpUtils.postJson("https://api.service.example/app/feedback", body);
    }

    @Override
    protected void handleResult(String response) {
        if (progressFragment != null) {
            progressFragment.dismissProgress(true);
        }
        super.handleResult(response);
    }

    @Override
    protected void onSuccess(BaseResponse response) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
