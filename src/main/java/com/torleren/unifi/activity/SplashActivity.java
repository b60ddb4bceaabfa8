/*
 * Starts the app down one of two paths, chosen by a stored first-launch flag. On the first launch
 * it shows a three-page guide in the pager, and the last page fades in a start button. Otherwise
 * it shows a single splash image, replaced by a downloaded one when a preference says so, and
 * schedules SplashTimerTask to run after three seconds. The page-change listener and the adapter
 * share lastPageLayout, which the adapter sets only when it builds the last page; onDestroy
 * cancels the timer.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;

import java.util.Timer;

import app.core.ApnPreferences;
import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BasePagerAdapter;
import app.core.Bind;
import app.core.ButterKnife;
import app.core.SplashSkipListener;
import app.core.SplashTimerTask;

public class SplashActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind
    ImageView pageSplash;
    @Bind
    public ViewPager viewpager;

    /**
     * Order of the guide pages; the last index, 2, is the page whose start button can be shown.
     */
    private int[] splashImages = new int[]{R.drawable.splash_step1, R.drawable.splash_step2, R.drawable.splash_step3};

    private AlphaAnimation fadeAnimation;
    private FrameLayout lastPageLayout;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        boolean isFirstEntered;
        SharedPreferences preferences = ApnPreferences.getPreferences();
        // The flag is cleared as soon as it is read, so the guide appears on one launch only, even
        // if that launch ends before the last page.
        if (isFirstEntered = preferences.getBoolean("first_launch", true)) {
            // 第一次启动
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("first_launch", false);
            edit.apply();
        }

        if (isFirstEntered) {
            pageSplash.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            viewpager.setAdapter(new SplashPagerAdapter());
            viewpager.addOnPageChangeListener(new SplashPageChangeListener());
            viewpager.setCurrentItem(0);
            // The first launch returns here, so no timer is scheduled and leaving the guide
            // depends on the start button's listener.
            return;
        }

        // A splash image downloaded by AppState.fetchSplashPage replaces the default one.
        if (preferences.getBoolean("isSplashPageDownload", false))
            pageSplash.setImageDrawable(Drawable.createFromPath(AppState.splashImagePath));

        // timer is null on a fresh onCreate, so this cancel only runs if a timer already exists.
        if (timer != null)
            timer.cancel();

        timer = new Timer();
        // Timer runs SplashTimerTask on its own background thread after 3000 ms.
        timer.schedule(new SplashTimerTask(this), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends drops the pending switch to the main screen.
        if (timer != null)
            timer.cancel();
    }


    @Override
    public void onClick(View v) {
        // Hides the pager and the start button before finishing. lastPageLayout must already be
        // set, which happens only once the last guide page has been built.
        viewpager.setVisibility(View.GONE);
        lastPageLayout.setVisibility(View.GONE);
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    final class SplashPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private SplashActivity outerActivity;

        SplashPageChangeListener() {
            this.outerActivity = SplashActivity.this;
        }

        @Override
        public final void onPageSelected(int position) {
            // Example: with three images, selecting position 2 fades the start button from alpha 0
            // to 1 over 1500 ms, and selecting 0 or 1 hides it.
            if (position == outerActivity.splashImages.length - 1) {
                // The last page may not be built yet when it is selected; in that case no fade
                // runs.
                if (outerActivity.lastPageLayout != null) {
                    // A fade still running is cancelled, so selecting the last page again starts a
                    // fresh fade.
                    if (outerActivity.fadeAnimation != null)
                        outerActivity.fadeAnimation.cancel();

                    outerActivity.fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                    outerActivity.fadeAnimation.setDuration(1500);
                    // Fill-after is off, so the visibility set just below is what keeps the button
                    // showing once the fade ends.
                    outerActivity.fadeAnimation.setFillAfter(false);
                    outerActivity.lastPageLayout.startAnimation(outerActivity.fadeAnimation);
                    outerActivity.lastPageLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (outerActivity.lastPageLayout != null) {
                    outerActivity.lastPageLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public final class SplashPagerAdapter extends BasePagerAdapter {
        public SplashActivity activity = SplashActivity.this;

        @Override
        public final int getCount() {
            return splashImages.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewPager container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.splash_view_pager, container, false);
            ImageView splashImage = view.findViewById(R.id.splash_image);
            FrameLayout btnSplashStart = view.findViewById(R.id.btn_splash_start);
            splashImage.setBackgroundResource(splashImages[position]);
            // Each page's button starts hidden. Only the last page's button is stored in
            // lastPageLayout, so it is the only one the page listener shows.
            btnSplashStart.setVisibility(View.GONE);

            if (position == splashImages.length - 1)
                lastPageLayout = btnSplashStart;
            container.addView(view);

            // Every page gets the skip listener, but the buttons on the first two pages stay
            // hidden.
            btnSplashStart.setOnClickListener(new SplashSkipListener(this));
            return view;
        }

        @Override
        public final void destroyItem(ViewPager container, int position, Object object) {
            // The cast requires the root of splash_view_pager to be a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }
    }
}
