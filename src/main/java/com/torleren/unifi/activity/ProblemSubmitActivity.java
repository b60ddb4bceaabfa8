/*
 * Feedback screen where the user writes a problem description, adds an optional phone, QQ and
 * email, and submits it to the server. onCreate sets the layout, injects the bound views, fills in
 * the toolbar texts, and wires clicks, a text watcher and a delayed keyboard runnable to this
 * activity. On submit, onClick checks connectivity and non-empty content, then adds the form to
 * AppState's shared request body. It then shows a progress fragment and starts ContactSubmitTask
 * on a thread pool. onResume and onPause report the page to Analytics in matching pairs.
 */
package com.torleren.unifi.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.BaseResponse;

import app.core.Analytics;
import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.BoundView;
import app.core.ContactSubmitTask;
import app.core.ClipboardHelper;
import app.core.ProblemKeyboardRunnable;
import app.core.ProblemTextWatcher;
import app.core.ViewInjection;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemSubmitActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BoundView
    TextView toolbar_title;
    @BoundView
    ImageView back;
    @BoundView
    public TextView right_text;
    @BoundView
    public EditText problem_text;
    @BoundView
    EditText problem_phone;
    @BoundView
    EditText problem_qq;
    @BoundView
    EditText problem_email;
    @BoundView
    public TextView mWxTipsText;
    @BoundView
    public View problem_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because injection looks up the views inside it.
        this.setContentView(R.layout.activity_problem_submit);

        ViewInjection.inject(this);

        toolbar_title.setText(this.getString(R.string.feedback));

        // Html.fromHtml renders the tags in the string resource as styled text.
        mWxTipsText.setText(Html.fromHtml(getString(R.string.problem_prom)));

        back.setOnClickListener(this);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(this.getString(R.string.submit));
        right_text.setOnClickListener(this);
        mWxTipsText.setOnClickListener(this);

        problem_text.addTextChangedListener(new ProblemTextWatcher(this));

        ProblemKeyboardRunnable keyboardRunnable = new ProblemKeyboardRunnable(this);
        // This Handler is bound to the main thread, so the runnable runs there about 50 ms after
        // onCreate returns, not during it.
        Handler handler = new Handler();
        handler.postDelayed(keyboardRunnable, 50);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.right_text:
                ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so submit needs
                // both the null check and the connected-or-connecting state.
                if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
                    String content = problem_text.getText().toString();
                    // Content that is empty after trimming, such as three spaces, stops here with
                    // a toast before any progress is shown; otherwise the untrimmed text is sent.
                    if (TextUtils.isEmpty(content.trim())) {
                        Toast.makeText(this, getResources().getString(R.string.problem_submit_no_content), Toast.LENGTH_LONG).show();
                        return;
                    }
                    String phone = problem_phone.getText().toString();
                    // Each optional field is blanked only when it is all whitespace: "  " becomes
                    // "", while " 123 " is sent exactly as typed.
                    if (TextUtils.isEmpty(phone.trim())) {
                        phone = "";
                    }
                    String qq = problem_qq.getText().toString();
                    if (TextUtils.isEmpty(qq.trim())) {
                        qq = "";
                    }
                    String email = problem_email.getText().toString();
                    if (TextUtils.isEmpty(email.trim())) {
                        email = "";
                    }

                    JSONObject json = AppState.buildRequestBody();
                    // Feedback needs no card: before registration the body holds the form alone.
                    if (json == null) {
                        json = new JSONObject();
                    }
                    try {
                        json.put("content", content);
                        json.put("tel", phone);
                        json.put("qq", qq);
                        json.put("email", email);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The same progress fragment is handed to the task together with the body.
                    ProgressFragment progressFragment = ProgressFragment.newInstance(getString(R.string.feedback));
                    progressFragment.showProgress(getSupportFragmentManager(), getString(R.string.feedback));

                    // After the four puts the object holds at least those keys, so the task is
                    // skipped only if the body is still empty.
                    if (json.length() > 0) {
                        ContactSubmitTask task = new ContactSubmitTask(this, BaseResponse.class, json, progressFragment);
                        task.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_network_promot), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tips_wx_feed_back:
                // Tapping the tips line copies the app_name string to the clipboard.
                ClipboardHelper.copyToClipboard(getString(R.string.app_name));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // calls match up.
        Analytics.onPageStart("问题反馈");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("问题反馈");
        Analytics.onPause(this);
    }
}
