/*
 * Posts the card's token, uid, ICCID and device id to the balance endpoint, asking for the first
 * page of five entries. A successful response is cached under "flows" and announced with a local
 * broadcast. An unsuccessful one is dropped without any broadcast.
 */
package app.core;

import android.content.Intent;

import com.torleren.unifi.model.BaseResponse;
import com.torleren.unifi.model.FlowsResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class FlowsRequest extends BaseRequestTask {
    FlowsRequest(Class responseCls) {
        super(responseCls);
    }

    @Override
    protected final void onResponse(BaseResponse response) {
        FlowsResponse flows = (FlowsResponse) response;
        if (flows.success) {
            CacheUtils.writeCacheFile("flows", flows);
            LocalBroadcast.getInstance(AppState.appContext)
                    .sendBroadcast(new Intent("redtea.load_flows"));
        }
    }

    @Override
    protected final String fetchResponse() {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("token", AppState.cardProfile.token);
            postObj.put("uid", AppState.cardProfile.uid);
            postObj.put("iccid", AppState.getIccid());
            postObj.put("deviceId", AppState.cardProfile.cardDeviceId);
            postObj.put("currentPage", 1);
            postObj.put("pagingSize", 5);
        } catch (JSONException e) {
            // A failed put leaves the body partly filled, and it is still posted.
            e.printStackTrace();
        }

        return HttpUtils.postJson("https://api.service.example/v1/simCard/account/balance", postObj);
    }
}
