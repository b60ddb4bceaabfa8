/*
 * Runs a guide of three pages, numbered 0 to 2: turning on roaming, waiting after activation, and
 * going on to activate an order. The current page is held in the int field step. showStep redraws
 * the toolbar title, indicator, icon, texts and button visibility from it, and onClick changes
 * step and then calls showStep. The order id comes in through the "order_id" extra written by
 * start. It goes back out in a local broadcast when the button on the last page is pressed. When
 * the user returns while still on page 0, onRestart shows a dialog asking them to check roaming.
 */
package com.torleren.unifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.AppState;
import app.core.AppUtils;
import app.core.ActivateGuideCallback;
import app.core.BaseFragmentActivity;
import app.core.ChoiceButtonsListener;
import app.core.DialogPlusBuilder;
import app.core.DialogFactory;
import app.core.TelephonyHelper;
import app.core.Bind;
import app.core.ButterKnife;
import app.core.OnClickBinding;

public class ActivateGuideActivity extends BaseFragmentActivity {
    /**
     * Launch helper. The order id is stored as an int extra, and the last page reads it back with
     * a default of 0.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ActivateGuideActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Post-increment, so it returns the old value: with step 0 it returns 0 and leaves step at 1.
     * It does not redraw the screen, so call refreshStep afterwards to make the views match.
     */
    public static int incrementStep(ActivateGuideActivity activity) {
        return activity.step++;
    }

    /**
     * Lets code outside the class redraw the page for the current step.
     */
    public static void refreshStep(ActivateGuideActivity activity) {
        activity.showStep();
    }

    /**
     * These fields are set by ActivateGuideActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and they are cleared again by its unbind.
     */
    @Bind
    LinearLayout toolbarTitle2;
    @Bind
    FrameLayout rootViewToolbar;
    @Bind
    ImageView toolbarLogo;
    @Bind
    TextView toolbarTitle;
    @Bind
    ImageView toolbarIndicator;
    @Bind
    TextView secondLeftText;
    @Bind
    TextView leftText;
    @Bind
    TextView rightText;

    @Bind
    Toolbar toolbar;
    @Bind
    ImageView iconGuide;
    @Bind
    ImageView back;
    @Bind
    TextView title;
    @Bind
    TextView content;
    @Bind
    TextView btnGo;
    @Bind
    TextView ignore;
    /**
     * The two APN notes are shown only on page 0, and only when the app lacks carrier privileges.
     */
    @Bind
    TextView noteApn;
    @Bind
    TextView noteApnExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_guide);
        // Binding has to come before the view calls below. Until then the fields are null and
        // those calls would throw.
        ButterKnife.bind(this);

        // The back icon is replaced by two text buttons. left_text steps back, or closes the guide
        // on page 0, and second_left_text always closes it.
        back.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.last_step);
        secondLeftText.setVisibility(View.VISIBLE);
        secondLeftText.setText(R.string.cancel);
        toolbarIndicator.setVisibility(View.VISIBLE);

        // step is not restored from savedInstanceState, so every create starts the guide at page
        // 0.
        showStep();
    }

    /**
     * onClick keeps this between 0 and 2, since ignore is visible only on page 0 and btn_go
     * advances only from page 1. incrementStep has no such limit.
     */
    private int step;

    /**
     * Each case sets every view that differs between pages, so going back from 1 to 0 shows ignore
     * and the APN notes again. A step outside 0 to 2 matches no case and leaves the screen as it
     * was.
     */
    private void showStep() {
        switch (step) {
            case 0:
                toolbarTitle.setText(R.string.toolbar_title_activate_first);
                toolbarIndicator.setImageResource(R.drawable.first_indicator);

                iconGuide.setImageResource(R.drawable.icon_open_roaming);
                title.setText(R.string.note_open_roaming);
                content.setText(R.string.content_open_roaming);
                btnGo.setText(R.string.go_open_roaming);
                ignore.setVisibility(View.VISIBLE);

                // hasCarrierPrivileges exists only from API 22 (LOLLIPOP_MR1). On older versions
                // the app is treated as lacking privileges, so the APN notes are shown.
                boolean hasPrivilege = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    hasPrivilege = TelephonyHelper.telephonyManager.hasCarrierPrivileges();
                }

                // Without privileges both notes appear, and tapping note_apn opens settings
                // through onClick.
                if (hasPrivilege) {
                    noteApn.setVisibility(View.GONE);
                    noteApnExtra.setVisibility(View.GONE);
                } else {
                    noteApn.setVisibility(View.VISIBLE);
                    noteApnExtra.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                toolbarTitle.setText(R.string.toolbar_title_activate_second);
                toolbarIndicator.setImageResource(R.drawable.second_indicator);

                iconGuide.setImageResource(R.drawable.icon_please_wait);
                title.setText(R.string.note_please_wait_after_activate);
                content.setText(R.string.content_wait_after_activate);
                btnGo.setText(R.string.got_it);
                ignore.setVisibility(View.GONE);
                noteApn.setVisibility(View.GONE);
                noteApnExtra.setVisibility(View.GONE);

                break;
            case 2:
                toolbarTitle.setText(R.string.toolbar_title_activate_third);
                toolbarIndicator.setImageResource(R.drawable.third_indicator);

                iconGuide.setImageResource(R.drawable.icon_time_go_on);
                title.setText(R.string.note_time_go_on_after_activate);
                content.setText(R.string.content_time_go_on_after_activate);
                btnGo.setText(R.string.go_activate);
                ignore.setVisibility(View.GONE);
                noteApn.setVisibility(View.GONE);
                noteApnExtra.setVisibility(View.GONE);

                break;
        }
    }

    @OnClickBinding
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. The btn_go case then dispatches on step, so one
        // button has three actions.
        switch (v.getId()) {
            case R.id.btn_go:
                switch (step) {
                    case 0:
                        // Open roaming
                        AppUtils.openSettings(this);
                        break;
                    case 1:
                        // On page 1 the button only moves the guide to page 2 and redraws it.
                        step++;
                        showStep();
                        break;
                    case 2:
                        // Go on activate
                        finish();
                        // Sent through LocalBroadcastManager, so only receivers registered with it
                        // in this process get the action. It names the order to activate.
                        Intent intent = new Intent("redtea.activate");
                        // The id is read back from the launching intent, or 0 if start was
                        // bypassed and the extra is missing.
                        intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        break;
                }
                break;
            case R.id.ignore:
                // ignore skips the roaming page. It is visible only on page 0, so this moves the
                // guide from 0 to 1.
                step++;
                showStep();
                break;
            case R.id.note_apn:
                AppUtils.openSettings(this);
                break;
            case R.id.left_text:
                // Page 0 has no earlier page, so left_text closes the guide there. Otherwise it
                // goes back one page; for example step 2 becomes 1 and the waiting page is
                // redrawn.
                if (step == 0) {
                    finish();
                } else {
                    step--;
                    showStep();
                }
                break;
            case R.id.second_left_text:
                // Cancel closes the guide from any page without sending the activate broadcast.
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back on the first step: ask the user to check roaming
        if (step == 0) {
            // The callback, holding this activity, is passed to the dialog's choice buttons. The
            // dialog comes from the card-expired factory but is given the roaming check text and
            // layout.
            ActivateGuideCallback callback = new ActivateGuideCallback(this);
            DialogPlusBuilder builder = DialogFactory.createCardExpiredDialog(
                    this,
                    AppState.getResString(R.string.check_roaming_dialog_content),
                    R.layout.dialog_check_roaming);
            builder.clickListener = new ChoiceButtonsListener(callback);
            builder.create().show();
        }
    }
}
