package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.activity.SplashActivity;

public final class SplashSkipListener implements View.OnClickListener {
    private SplashActivity.SplashPagerAdapter page;

    public SplashSkipListener(SplashActivity.SplashPagerAdapter page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Finishing before starting MainActivity keeps the splash out of the back stack, so Back
        // never returns to it.
        page.activity.viewpager.setVisibility(View.GONE);
        page.activity.finish();
        page.activity.startActivity(new Intent(page.activity, MainActivity.class));
    }
}
