/*
 * Timer task that ends the splash screen when it fires: it finishes the splash activity, starts
 * MainActivity and applies a fade-in, fade-out transition.
 */
package app.core;

import android.content.Intent;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.activity.SplashActivity;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {

    private SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.finish();
        this.activity.startActivity(intent);
        // The transition call follows startActivity, so it applies to this switch.
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
