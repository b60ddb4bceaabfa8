/*
 * Hands incoming intents to a WxApi handler and turns each response into a local broadcast. An
 * error code of 0 sends the pay-success action, any other code sends the pay-failed action, and
 * then the activity finishes. Intents delivered to the running instance replace the current intent
 * and are handled the same way.
 */
package com.torleren.unifi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.core.WxResponse;
import app.core.Logger;
import app.core.LocalBroadcast;
import app.core.WxApi;
import app.core.WxEventHandler;

public class WXPayEntryActivity extends Activity implements WxEventHandler {
    private WxApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose();
        api = new WxApi(this, "");

        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            api.handleIntent(intent, this);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResp(WxResponse resp) {
        // Only 0 counts as success; every nonzero code is broadcast as a failure.
        if (resp.errorCode == 0) {
            LocalBroadcast.getInstance(this).sendBroadcast(
                    new Intent("redtea.wechat.pay_succ"));
        } else {
            LocalBroadcast.getInstance(this).sendBroadcast(
                    new Intent("redtea.wechat.pay_failed"));
        }
        // Finishing here closes the screen once the result is broadcast, whether it succeeded or
        // failed.
        finish();
    }
}
