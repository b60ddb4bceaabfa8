/*
 * Polls for a network connection on the NoNet screen through message 0. While offline, each
 * message posts another after 5 seconds, until 120 seconds have passed since the activity's start
 * time.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torleren.unifi.activity.NoNetActivity;

public final class NoNetMessageHandler extends Handler {
    private NoNetActivity activity;

    public NoNetMessageHandler(NoNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Once online, a live activity that has a progress dialog gets the dialog
                // dismissed, the pilot_enabled broadcast sent and the screen finished; in any
                // other case polling simply stops.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (!this.activity.isDestroyed() && NoNetActivity.getProgressDialog(this.activity) != null) {
                        NoNetActivity.getProgressDialog(this.activity).dismiss();
                        LocalBroadcast.getInstance(this.activity).sendBroadcast(new Intent("redtea.pilot_enabled"));
                        this.activity.finish();
                        return;
                    }
                    return;
                } else if (System.currentTimeMillis() - NoNetActivity.getStartTime(this.activity) > 120000) {
                    NoNetActivity.getProgressDialog(this.activity).dismiss();
                    return;
                } else {
                    sendEmptyMessageDelayed(0, 5000);
                    return;
                }
            default:
                return;
        }
    }
}
