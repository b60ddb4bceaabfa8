/*
 * On a click, hides the splash pager, finishes the splash activity and starts MainActivity, all
 * through the activity the adapter holds.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.activity.SplashActivity;

public final class SplashSkipListener implements View.OnClickListener {
    private SplashActivity.SplashPagerAdapter adapter;

    public SplashSkipListener(SplashActivity.SplashPagerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.viewpager.setVisibility(View.GONE);
        adapter.activity.finish();
        adapter.activity.startActivity(new Intent(adapter.activity, MainActivity.class));
    }
}
