/*
 * Abstract request that copies a transaction string and an open ID to and from an Android Bundle,
 * with subclasses supplying the command type and the argument check.
 */
package app.core;

import android.os.Bundle;

public abstract class BaseRequest {

    private String transaction;
    private String openId;

    public BaseRequest() {

    }

    public abstract boolean checkArgs();

    public abstract int getType();

    /**
     * Either field becomes null when its key is absent from the bundle.
     */
    public void fromBundle(Bundle bundle) {
        this.transaction = bundle.getString("_wxapi_basereq_transaction");
        this.openId = bundle.getString("_wxapi_basereq_openid");
    }

    public void toBundle(Bundle bundle) {
        // The type comes from the subclass, so the bundle gets whatever getType returns at call
        // time.
        bundle.putInt("_wxapi_command_type",getType());
        bundle.putString("_wxapi_basereq_transaction",transaction);
        bundle.putString("_wxapi_basereq_openid",openId);
    }

}
