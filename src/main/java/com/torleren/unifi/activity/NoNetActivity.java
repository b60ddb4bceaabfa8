/*
 * Shows help for a phone that has no data connection. onAfterSetup reads the subscriber ID, sorts
 * the SIM into a CardType and then shows either the no-card panel or four tip rows whose
 * visibility and text depend on the type. onClick either opens settings or starts
 * NoNetLayoutActivity with a help layout. For the enable button it instead shows a spinner that
 * cannot be cancelled, records startTime and sends message 0 to NoNetMessageHandler. imsi and
 * cardType are static, so the last result stays readable from outside the activity, and the static
 * getters expose startTime and the dialog. initViews has to bind the view fields before
 * setListeners and onAfterSetup use them.
 */
package com.torleren.unifi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;

import app.core.AppUtils;
import app.core.ApnPreferences;
import app.core.BaseToolbarActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.NoNetLayoutActivity;
import app.core.NoNetMessageHandler;
import app.core.OnClickBinding;
import app.core.TelephonyHelper;

/**
 * onClick switches on the view id, so a view routed here has an effect only if its id is one of
 * the listed cases with an action.
 */
public class NoNetActivity extends BaseToolbarActivity implements View.OnClickListener {

  /**
   * Card kinds are 1-based ints; onAfterSetup switches on them directly. NoNetLayoutActivity
   * subtracts 1 to index NoNetTypeIndexMap.indexMap, so new values must stay contiguous from 1 and
   * fit that table.
   */
  public static final class CardType {

    public static final int noCard = 1;
    public static final int globalCard = 2;
    public static final int localCard = 3;

    /**
     * Kept private, and values() hands out a clone, so callers cannot reorder or overwrite the
     * shared table.
     */
    private static final int[] values = new int[] {noCard, globalCard, localCard};

    public static int[] values() {
      return values.clone();
    }

    protected CardType() {}
  }

  /**
   * The help pages NoNetTypeIndexMap maps to NoNetLayoutActivity's cases; each value is its slot in
   * that table, read there as cardType - 1.
   */
  public static final class NoNetType {

    public static final int NO_GLOBAL_APN = 0;
    public static final int NO_SIGNAL = 1;
    public static final int NO_LOCAL_APN = 2;

    /**
     * Builds a new array on each call, so, like CardType.values(), changing the result does not
     * affect later calls.
     */
    public static int[] values() {
      return new int[] {NO_GLOBAL_APN, NO_SIGNAL, NO_LOCAL_APN};
    }
  }
  /**
   * Stays 0 until the enable button is clicked, then holds that click's wall-clock time in
   * milliseconds.
   */
  private long startTime = 0;
  /**
   * Created along with the activity and given it; it is the only receiver of the message that
   * onClick sends.
   */
  private NoNetMessageHandler handler = new NoNetMessageHandler(this);

  @BindView
  ImageView iconNoNet;
  @BindView
  LinearLayout llTop;
  @BindView
  ImageView iconMethod;
  @BindView
  RelativeLayout sumLocalImsiTips;
  @BindView
  LinearLayout sumGlobalImsiTips;
  @BindView
  TextView descTip;
  @BindView
  TextView extraDescTip;
  @BindView
  RelativeLayout orderExpiredTip;
  @BindView
  TextView rightTextTip;
  @BindView
  ImageView rightArrowTip;
  @BindView
  RelativeLayout firstTip;
  @BindView
  TextView secondDescTip;
  @BindView
  TextView secondExtraDescTip;
  @BindView
  TextView secondRightTextTip;
  @BindView
  ImageView secondRightArrowTip;
  @BindView
  RelativeLayout secondTip;
  @BindView
  TextView thirdDescTip;
  @BindView
  TextView thirdExtraDescTip;
  @BindView
  TextView thirdRightTextTip;
  @BindView
  ImageView thirdRightArrowTip;
  @BindView
  RelativeLayout thirdTip;
  @BindView
  TextView fourthDescTip;
  @BindView
  TextView fourthExtraDescTip;
  @BindView
  TextView fourthRightTextTip;
  @BindView
  ImageView fourthRightArrowTip;
  @BindView
  RelativeLayout fourthTip;
  @BindView
  LinearLayout llHasCard;
  @BindView
  TextView separator;

  @BindView
  ImageView iconRestartPhone;
  @BindView
  TextView btnEnablePilot;

  @BindView
  LinearLayout llNoCard;

  private ProgressDialog progressDialog;

  /**
   * Static, so each onAfterSetup overwrites the value for every instance and later readers.
   */
  public static String imsi = "";
  /**
   * Static and starts as noCard. A valid IMSI that matches neither the local nor the global test
   * leaves whatever value an earlier run stored.
   */
  public static int cardType = CardType.noCard;

  public static long getStartTime(NoNetActivity activity) {
    return activity.startTime;
  }

  /**
   * Returns null until the enable button has been clicked once; after that it returns the dialog
   * from the latest click.
   */
  public static ProgressDialog getProgressDialog(NoNetActivity activity) {
    return activity.progressDialog;
  }

  /**
   * Adds no extras, because the screen works out its state from telephony data in onAfterSetup.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, NoNetActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected final void initViews() {
    // backButton, leftText and toolbarTitle are inherited from BaseToolbarActivity, so super runs
    // first.
    super.initViews();

    // Fills every @BindView field through the generated binder; until this runs they are all null.
    ButterKnife.bind(this);

    backButton.setVisibility(View.GONE);
    leftText.setVisibility(View.VISIBLE);

    toolbarTitle.setText(R.string.title_no_net);
  }

  @Override
  protected final void setListeners() {
    super.setListeners();

    btnEnablePilot.setOnClickListener(this);
  }

  @Override
  protected final void onAfterSetup() {
    super.onAfterSetup();

    imsi = TelephonyHelper.getSubscriberId();
    // An invalid ID always means noCard, whatever value cardType held before.
    if (TelephonyHelper.isInvalidSubscriberId(imsi)) {
      cardType = CardType.noCard;
    } else {
      // An IMSI starting with 23450 counts as a local card
      if (!TelephonyHelper.isInvalidSubscriberId(imsi) && imsi.substring(0, 5).equals("23450")) {
        cardType = CardType.localCard;
      } else if (!TelephonyHelper.isInvalidSubscriberId(imsi)
          && ApnPreferences.getPreferences().getInt(imsi, 0) > 0) {
        // The local test runs first, so an IMSI starting with 23450 is local even if it has a
        // stored count. For example, a stored value of 2 makes the card global, while a missing
        // key reads as the default 0 and fails the test.
        cardType = CardType.globalCard;
      }
    }

    // Each case is the CardType value it serves: noCard 1, globalCard 2, localCard 3.
    switch (cardType) {

      // Only the two panels change here; the has-card tip rows keep whatever state they had but
      // sit inside the hidden llHasCard.
      case CardType.noCard:
        llHasCard.setVisibility(View.GONE);
        llNoCard.setVisibility(View.VISIBLE);
        break;
      // Same tips as globalCard, but with the local IMSI summary and the order-expired tip visible.
      case CardType.localCard:
        llHasCard.setVisibility(View.VISIBLE);
        llNoCard.setVisibility(View.GONE);
        sumGlobalImsiTips.setVisibility(View.GONE);
        sumLocalImsiTips.setVisibility(View.VISIBLE);
        orderExpiredTip.setVisibility(View.VISIBLE);
        // First and fourth rows show their text, which onClick uses to open settings. Second and
        // third rows show their arrow, which opens a help layout. The four views hidden here are
        // exactly the onClick cases that do nothing.
        rightArrowTip.setVisibility(View.GONE);
        rightTextTip.setVisibility(View.VISIBLE);
        secondRightArrowTip.setVisibility(View.VISIBLE);
        secondRightTextTip.setVisibility(View.GONE);
        thirdRightArrowTip.setVisibility(View.VISIBLE);
        thirdRightTextTip.setVisibility(View.GONE);
        fourthRightArrowTip.setVisibility(View.GONE);
        fourthRightTextTip.setVisibility(View.VISIBLE);
        thirdExtraDescTip.setVisibility(View.VISIBLE);
        fourthExtraDescTip.setVisibility(View.VISIBLE);

        // Each heading joins a numbering string and a tip string, while the extra descriptions
        // below are set straight from a resource id.
        descTip.setText(getString(R.string.first_point) + getString(R.string.tip_set_data_card));
        secondDescTip.setText(getString(R.string.second_point) + getString(R.string.tip_confirm_fine_signal));
        thirdDescTip.setText(getString(R.string.third_point) + getString(R.string.tip_confirm_apn));
        thirdExtraDescTip.setText(R.string.desc_confirm_apn);
        fourthDescTip.setText(getString(R.string.fourth_point) + getString(R.string.tip_confirm_roaming));
        fourthExtraDescTip.setText(R.string.desc_confirm_roaming);

        break;
      // Apart from the three summary and order-expired visibilities, this case matches localCard
      // line for line, so a change to a tip belongs in both.
      case CardType.globalCard:

        llHasCard.setVisibility(View.VISIBLE);
        llNoCard.setVisibility(View.GONE);
        sumGlobalImsiTips.setVisibility(View.VISIBLE);
        sumLocalImsiTips.setVisibility(View.GONE);
        orderExpiredTip.setVisibility(View.GONE);
        rightArrowTip.setVisibility(View.GONE);
        rightTextTip.setVisibility(View.VISIBLE);
        secondRightArrowTip.setVisibility(View.VISIBLE);
        secondRightTextTip.setVisibility(View.GONE);
        thirdRightArrowTip.setVisibility(View.VISIBLE);
        thirdRightTextTip.setVisibility(View.GONE);
        fourthRightArrowTip.setVisibility(View.GONE);
        fourthRightTextTip.setVisibility(View.VISIBLE);
        thirdExtraDescTip.setVisibility(View.VISIBLE);
        fourthExtraDescTip.setVisibility(View.VISIBLE);

        // Same text as in the localCard case.
        descTip.setText(getString(R.string.first_point) + getString(R.string.tip_set_data_card));
        secondDescTip.setText(getString(R.string.second_point) + getString(R.string.tip_confirm_fine_signal));
        thirdDescTip.setText(getString(R.string.third_point) + getString(R.string.tip_confirm_apn));
        thirdExtraDescTip.setText(R.string.desc_confirm_apn);
        fourthDescTip.setText(getString(R.string.fourth_point) + getString(R.string.tip_confirm_roaming));
        fourthExtraDescTip.setText(R.string.desc_confirm_roaming);
        break;
    }

  }

  @Override
  protected final View createContentView() {
    return View.inflate(this, R.layout.activity_no_net, null);
  }

  @OnClickBinding
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.right_text_tip:
        AppUtils.openSettings(this);
        break;
      // Hidden in every has-card layout, so this case has no action.
      case R.id.right_arrow_tip:
        break;
      case R.id.second_right_text_tip:
        break;
      case R.id.second_right_arrow_tip:
        // Passes the layout resource that NoNetLayoutActivity should show for no signal.
        NoNetLayoutActivity.start(NoNetActivity.this, R.layout.activity_no_signal);
        break;
      case R.id.third_right_text_tip:
        break;
      case R.id.third_right_arrow_tip:
        NoNetLayoutActivity.start(NoNetActivity.this, R.layout.activity_no_set_apn);
        break;
      case R.id.fourth_right_text_tip:
        AppUtils.openSettings(this);
        break;
      case R.id.fourth_right_arrow_tip:
        break;
      case R.id.btn_enable_pilot:
        // Each click builds a new dialog and replaces the stored reference. Because
        // setCancelable(false) stops the user from dismissing it, some other code has to close it
        // through getProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_loading_connectiong));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Recorded after the dialog shows and before the message is sent, so whatever handles
        // message 0 sees this click's time through getStartTime.
        startTime = System.currentTimeMillis();
        // A message with what = 0 and no payload; the handler gets any data it needs from this
        // activity, not from the message.
        handler.sendEmptyMessage(0);
        break;
    }
  }
}
