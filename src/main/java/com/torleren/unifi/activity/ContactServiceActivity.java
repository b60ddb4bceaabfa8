/*
 * Contact-service screen with a call button and a text whose quoted part carries a QuotedTextSpan.
 * The boolean extra "contact_enter" chooses between two modes. In one, the toolbar is shown and
 * its back arrow finishes plainly. In the other, there is no toolbar, and the close view finishes
 * with the slide-out animation. One onClick handles every clickable view by id, and onResume and
 * onPause bracket the page for Analytics.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.Analytics;
import app.core.BaseFragmentActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.QuotedTextSpan;

public class ContactServiceActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView Button mBtnCall;
    @BindView ImageView mCloseView;
    @BindView TextView mAddWechat;
    @BindView ImageView mBack;
    @BindView TextView mToolbarTitle;
    @BindView ImageView mToolbarLogo;
    @BindView TextView mRightText;
    @BindView LinearLayout mToolbarTitle2;
    @BindView Toolbar mToolbar;
    /**
     * Number dialled by the call button; it is prefixed with "tel:" to form the call URI.
     */
    private String callNumber = "+861055550100";
    private boolean fromContact;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        ButterKnife.bind(this);
        mCloseView.setOnClickListener(this);
        mBtnCall.setOnClickListener(this);
        // A missing extra counts as false, the panel mode without a toolbar.
        fromContact = getIntent().getBooleanExtra("contact_enter", false);
        if(fromContact) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbarTitle.setText(getString(R.string.contact_center));
            // The close view is hidden in toolbar mode, leaving the back arrow as the on-screen
            // way out.
            mCloseView.setVisibility(View.GONE);
            mBack.setOnClickListener(this);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
        String strSource = getString(R.string.add_wechat);
        // indexOf finds the first opening and the first closing curly quote, so only the first
        // quoted part is marked.
        int startIndex = strSource.indexOf("“");
        int endIndex = strSource.indexOf("”");

        SpannableStringBuilder builder = new SpannableStringBuilder(strSource);

        QuotedTextSpan span = new QuotedTextSpan(this, strSource, startIndex, endIndex);

        // Starting one past the opening quote and ending, exclusive, at the closing one covers
        // just the quoted words. For "add “abc” now" the quotes sit at 4 and 8, so the span covers
        // indices 5 to 7, "abc".
        builder.setSpan(span, startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A transparent highlight color means tapping the span shows no pressed background.
        mAddWechat.setHighlightColor(Color.TRANSPARENT);
        mAddWechat.setText(builder);
        // LinkMovementMethod lets the TextView pass taps on the text to the clickable spans within
        // it.
        mAddWechat.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + callNumber));
                startActivity(intent);
                break;
            case R.id.close_view:
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                break;
            case R.id.back:
                if(fromContact) {
                    finish();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                }
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause so the two calls
        // pair up.
        Analytics.onPageStart("联系客服");
        Analytics.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("联系客服");
        Analytics.onPause(this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(fromContact) {
                finish();
            } else {
                finish();
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
