/*
 * Follow-up screen for a location package. It shows the package name and day count found in the
 * cached location list. It also shows an account number taken from the ICCID that AppState
 * returns, with a copy button. Further buttons copy the app shortcut name and open WeChat, or
 * continue buying. Continue-buy opens the location detail for the matched location, or the main
 * screen when the cache held no match. A QuestionnaireReceiver, registered in onCreate and
 * unregistered in onDestroy, reveals the questionnaire layout when the local
 * "redtea.show_questionnaire" broadcast arrives.
 */
package com.torleren.unifi.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;

import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.CacheUtils;
import app.core.ClipboardHelper;
import app.core.IconButton;
import app.core.LocalBroadcast;

public class ContinueBuyActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView ImageView mBack;
    @BindView TextView mToolbarTitle;
    @BindView TextView mLeftText;
    @BindView IconButton mBtnContinueBuy;
    @BindView TextView mTextCombo;
    @BindView TextView mTextAccountNo;
    @BindView TextView mTextCopyAccount;
    @BindView IconButton mToWeixin;
    @BindView LinearLayout mLayoutQuestionnaire;
    /**
     * One receiver instance per activity, so the same object is registered in onCreate and
     * unregistered in onDestroy.
     */
    private QuestionnaireReceiver receiver = new QuestionnaireReceiver();
    private int locationId = 0;
    private int count = 0;
    private String accountNo = "";
    private LocationModel location;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_buy);
        ButterKnife.bind(this);
        final IntentFilter intentFilter = new IntentFilter("redtea.show_questionnaire");
        LocalBroadcast.getInstance(this).registerReceiver(receiver, intentFilter);
        // Missing extras give 0 for both; showLocationCombo then looks for a location whose id is
        // 0.
        locationId = getIntent().getIntExtra("locationId", 0);
        count = getIntent().getIntExtra("count", 0);
        AppState.fetchSplashPage();
        mBack.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.GONE);
        mLeftText.setVisibility(View.VISIBLE);
        // The account number is taken from the last digits of the ICCID
        String iccid = AppState.getIccid();
        // Both lengths yield seven characters. A 19-character ICCID ending in 123456 gives
        // "123456F", and a 20-character one ending in 1234567 gives "1234567"; any other length
        // keeps the empty string.
        if (iccid.length() == 19) {
            accountNo = iccid.substring(iccid.length() - 6);
            accountNo += "F";
        } else if (iccid.length() == 20) {
            accountNo = iccid.substring(iccid.length() - 7);
        }
        mTextAccountNo.setText(accountNo);
        mLeftText.setOnClickListener(this);
        mBtnContinueBuy.setOnClickListener(this);
        mTextCopyAccount.setOnClickListener(this);
        mToWeixin.setOnClickListener(this);
        // Runs after bind because it writes to mTextCombo.
        showLocationCombo();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(this).unregisterReceiver(receiver);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_buy_button:
                Intent intent = new Intent(this, LocationDetailActivity.class);
                // location is only set when showLocationCombo found a matching id in the cache.
                // Without it the main screen says the place can no longer be bought, as the order
                // screens' buy-again does.
                if (location == null) {
                    intent = new Intent(this, MainActivity.class).putExtra("location_exist", true);
                } else {
                    intent.putExtra("info", location.toString());
                }
                // CLEAR_TOP reuses an existing screen of that class in the task and removes the
                // activities above it. This screen is finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_copy_account:
                // Copies the same value shown in mTextAccountNo, which is empty if the ICCID
                // length matched neither case.
                ClipboardHelper.copyToClipboard(accountNo);
                break;
            case R.id.to_weixin_button:
                try {
                    ClipboardHelper.copyToClipboard(getString(R.string.app_shortcut_name));
                    Intent intentWechat = new Intent();
                    // The explicit component targets the WeChat launcher activity. When that app
                    // is not installed, startActivityForResult throws ActivityNotFoundException,
                    // which the catch turns into a toast; the shortcut name has already been
                    // copied by then.
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intentWechat.setAction(Intent.ACTION_MAIN);
                    intentWechat.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentWechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWechat.setComponent(cmp);
                    startActivityForResult(intentWechat, 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, getString(R.string.tip_no_wechat), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.left_text:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the cached "locations" JSON, parses it with Gson and checks every location against
     * locationId. The loop does not stop at a match, so with duplicate ids the last one wins. For
     * a match named Asia with count 7 the combo reads "Asia (7天)". An empty or missing cache
     * leaves both the combo text and location unset.
     */
    private void showLocationCombo() {
        String jsonString = CacheUtils.readCacheFile("locations");
        if (!TextUtils.isEmpty(jsonString)) {
            LocationsResponse locationsResponse =
                    AppState.getGson().fromJson(jsonString, LocationsResponse.class);
            LocationModel[] locations = locationsResponse.locations;
            for (LocationModel data : locations) {
                if (data.id == locationId) {
                    mTextCombo.setText(data.name + " (" + count + "天)");
                    location = data;
                }
            }
        }
    }

    final class QuestionnaireReceiver extends BroadcastReceiver {
        private ContinueBuyActivity activity = ContinueBuyActivity.this;

        @Override public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreate already limits delivery to this action; the check
            // only guards the visibility change.
            if (action.equals("redtea.show_questionnaire")) {
                activity.mLayoutQuestionnaire.setVisibility(View.VISIBLE);
            }
        }
    }
}
