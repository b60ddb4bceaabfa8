/*
 * Click handler that finishes the user attention activity it was built with, on any click.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.UserAttentionActivity;

public final class UserAttentionCloseListener implements View.OnClickListener {
    private UserAttentionActivity activity;

    public UserAttentionCloseListener(UserAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
