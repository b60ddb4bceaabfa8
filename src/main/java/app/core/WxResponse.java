/*
 * Common fields of a WeChat SDK response, copied by fromBundle from the bundle the SDK's toBundle
 * fills.
 */
package app.core;

import android.os.Bundle;

public abstract class WxResponse {
    public int errorCode;
    private String errorMessage;
    private String openId;
    private String transaction;

    public WxResponse() {
    }

    public void fromBundle(Bundle bundle) {
        // A missing key leaves errorCode at 0 and the strings null.
        this.errorCode = bundle.getInt("_wxapi_baseresp_errcode");
        this.errorMessage = bundle.getString("_wxapi_baseresp_errstr");
        this.transaction = bundle.getString("_wxapi_baseresp_transaction");
        this.openId = bundle.getString("_wxapi_baseresp_openId");
    }



}
