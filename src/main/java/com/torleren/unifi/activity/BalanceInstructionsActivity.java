/*
 * Shows a help page bundled in the app's assets in a WebView with JavaScript turned on, under the
 * generic_question title. Its back icon gets a listener built from this activity. Page start and
 * end are reported to Analytics on resume and pause.
 */
package com.torleren.unifi.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.Analytics;
import app.core.BalanceInstructionsCloseListener;
import app.core.BaseFragmentActivity;
import app.core.Bind;
import app.core.ButterKnife;

public class BalanceInstructionsActivity extends BaseFragmentActivity {

    @Bind
    WebView wvInstructions;
    @Bind
    ImageView mBack;
    @Bind
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_instructions);
        ButterKnife.bind(this);
        mBack.setOnClickListener(new BalanceInstructionsCloseListener(this));

        mToolbarTitle.setText(getString(R.string.generic_question));
        // JavaScript is turned on only for this WebView, and only a local asset file is loaded
        // into it.
        wvInstructions.getSettings().setJavaScriptEnabled(true);
        wvInstructions.loadUrl("file:///android_asset/balance_ instructions.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here matches the one given to onPageEnd in onPause.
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
