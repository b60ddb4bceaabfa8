/*
 * Fetches the identity verification status, caches it under "identify_status" and passes it to the
 * list activity. onPostExecute routes the raw reply to handleResult. That override lets the base
 * handling run first, then stops the swipe refresh and clears the progress indicator.
 */
package app.core;

import com.torleren.unifi.activity.IdentifierListActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.IdentifyStatusResponse;

public final class FetchIdentifyStatusTask extends BaseRequestTask {

    private IdentifierListActivity activity;

    public FetchIdentifyStatusTask(IdentifierListActivity activity, Class<? extends BaseResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object object) {
        handleResult((String) object);
    }

    @Override
    protected void onResponse(BaseResponse response) {
        IdentifyStatusResponse identifyStatusResponse = (IdentifyStatusResponse) response;
        CacheUtils.writeCacheFile("identify_status", identifyStatusResponse);
        activity.updateIdentifications(identifyStatusResponse);

    }

    @Override
    protected String fetchResponse() {
        return HttpUtils.postJson("https://api.service.example/identity/status", AppState.buildRequestBody());
    }

    @Override
    protected void handleResult(String object) {
        super.handleResult(object);
        activity.swipeLayout.setRefreshing(false);
        if (activity.progressFragment != null) {
            activity.progressFragment.dismissProgress(true);
            // Nulling the field keeps later null checks on progressFragment from dismissing this
            // indicator a second time.
            activity.progressFragment = null;
        }
    }
}
