/*
 * Requests one page of balance flows for the card held in AppState and merges it into
 * MyBalanceActivity. fetchResponse posts the page number and page size kept by the activity.
 * onSuccess stores the response, replaces the list on page 1 or appends to it on later pages,
 * writes the merged response to the flows cache file and refreshes the adapter. handleResponse
 * also refreshes the adapter and clears both loading indicators before it defers to the base
 * class.
 */
package app.core;

import com.torleren.unifi.activity.MyBalanceActivity;
import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.FlowsResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlowsFetchTask extends BaseRequestTask {
    private MyBalanceActivity activity;

    public FlowsFetchTask(MyBalanceActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(BaseResponse response) {
        FlowsResponse flowsResponse = (FlowsResponse) response;
        // When success is false nothing is stored, cached or cleared here.
        if (flowsResponse.success) {
            MyBalanceActivity.setFlowsResponse(this.activity, flowsResponse);
            // An empty page leaves the stored list as it is and sends message 0 to the activity's
            // load listener; the merged list is still copied into the new response below, so the
            // cache keeps the earlier pages.
            if (flowsResponse.getFlows().size() <= 0) {
                MyBalanceActivity.getLoadListener(this.activity).sendEmptyMessage(0);
            } else if (MyBalanceActivity.getPage(this.activity) == 1) {
                MyBalanceActivity.setFlows(this.activity, (ArrayList) flowsResponse.getFlows());
            } else {
                MyBalanceActivity.getFlows(this.activity).addAll(flowsResponse.getFlows());
            }
            // The stored response holds only the page just received, so its flows are swapped for
            // the full merged list; without this step the cache file would hold only the last
            // page.
            MyBalanceActivity.getFlowsResponse(this.activity).setFlows(MyBalanceActivity.getFlows(this.activity));
            CacheUtils.writeCacheFile("flows", MyBalanceActivity.getFlowsResponse(this.activity));
            MyBalanceActivity.getAdapter(this.activity).notifyDataSetChanged();
            // Both indicators are cleared because either a refresh or a load-more may have started
            // this request.
            this.activity.swipeToLoadLayout.setLoadingMore(false);
            this.activity.swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    protected final boolean handleResponse(BaseResponse response) {
        FlowsResponse flowsResponse = (FlowsResponse) response;
        MyBalanceActivity.getAdapter(this.activity).notifyDataSetChanged();
        this.activity.swipeToLoadLayout.setLoadingMore(false);
        this.activity.swipeToLoadLayout.setRefreshing(false);
        return super.handleResponse(flowsResponse);
    }

    @Override
    protected final String fetchResponse() {
        JSONObject requestBody = new JSONObject();
        try {
            // A JSONException is only printed, so the post still goes out with whatever fields
            // were added before the failure.
            requestBody.put("token", AppState.cardProfile.token);
            requestBody.put("uid", AppState.cardProfile.uid);
            requestBody.put("iccid", AppState.getIccid());
            requestBody.put("deviceId", AppState.cardProfile.cardDeviceId);
            requestBody.put("currentPage", MyBalanceActivity.getPage(this.activity));
            requestBody.put("pagingSize", MyBalanceActivity.getPageSize(this.activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpUtils.postJson("https://api.backend.example/v1/simCard/account/balance", requestBody);
    }

    @Override
    protected final boolean isSilentFailure() {
        return super.isSilentFailure();
    }
}
