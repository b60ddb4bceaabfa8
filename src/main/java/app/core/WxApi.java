package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wraps the WeChat open SDK's IWXAPI for the payment screens; an answer from WeChat is handed on
 * as a WxResponse read from the same bundle keys.
 */
public final class WxApi {
    private final IWXAPI api;

    public WxApi(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
    }

    public boolean registerApp(String appId) {
        return api.registerApp(appId);
    }

    public boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

    /** True when the installed WeChat is new enough to pay. */
    public boolean isWxSupported() {
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public boolean sendPayRequest(PayReq request) {
        return api.sendReq(request);
    }

    public boolean handleIntent(Intent intent, final WxEventHandler handler) {
        return api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                Bundle bundle = new Bundle();
                resp.toBundle(bundle);
                WxResponse response = new WxResponse() {
                };
                response.fromBundle(bundle);
                handler.onResp(response);
            }
        });
    }
}
