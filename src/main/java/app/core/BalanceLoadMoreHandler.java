/*
 * Handler that, on any message and whatever its what value, sets the activity's tvLoadMore text to
 * the no_more string resource.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.MyBalanceActivity;

public final class BalanceLoadMoreHandler extends Handler {
    private MyBalanceActivity activity;

    public BalanceLoadMoreHandler(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.tvLoadMore.setText(this.activity.getString(R.string.no_more));
    }
}
