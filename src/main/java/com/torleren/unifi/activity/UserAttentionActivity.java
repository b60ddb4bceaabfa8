/*
 * Shows a page whose layout and toolbar title come from a bundle stored under "bun" in the
 * starting intent, with defaults when the bundle or its keys are missing. The back view closes the
 * page through UserAttentionCloseListener, and onResume and onPause report the page's start and
 * end to Analytics.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.Analytics;
import app.core.BaseFragmentActivity;
import app.core.Bind;
import app.core.ButterKnife;
import app.core.UserAttentionCloseListener;

public class UserAttentionActivity extends BaseFragmentActivity {

    @Bind
    ImageView mBack;
    @Bind
    TextView mToolbarTitle;
    @Bind
    Toolbar mToolbar;
    @Bind
    ImageView mToolbarLogo;
    @Bind
    TextView mRightText;
    @Bind
    LinearLayout mToolbarTitle2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle arg = intent.getBundleExtra("bun");
        if (arg == null) {
            arg = new Bundle();
        }
        // With no bundle, the empty one made above yields activity_user_attention here.
        setContentView(arg.getInt("layoutId", R.layout.activity_user_attention));
        ButterKnife.bind(this);

        findViewById(R.id.back).setOnClickListener(new UserAttentionCloseListener(this));

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(arg.getString("title", getString(R.string.app_name)));

        // The default activity_faq applies only when layoutId is absent and never equals the about
        // layout. So the second title row is hidden only when the caller asked for
        // activity_about_iroming.
        if (arg != null && R.layout.activity_about_iroming == arg.getInt("layoutId", R.layout.activity_faq)) {
            LinearLayout secondTitleRow = findViewById(R.id.toolbar_title_2);
            secondTitleRow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause passes the same page name, so each page start is matched by a page end.
        Analytics.onPageStart("常见问题");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("常见问题");
        Analytics.onPause(this);
    }

}
