package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.fragment.ProfileFragment;

/**
 * Redraws the profile tab on "redtea.orders_update", "redtea.registerd" and "redtea.load_flows".
 * The flows just loaded are only redrawn, not fetched again.
 */
public final class ProfileFragmentReceiver extends BroadcastReceiver {
    private ProfileFragment fragment;

    public ProfileFragmentReceiver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("redtea.load_flows".equals(intent.getAction())) {
            ProfileFragment.redraw(fragment);
        } else {
            ProfileFragment.refresh(fragment);
        }
    }
}
