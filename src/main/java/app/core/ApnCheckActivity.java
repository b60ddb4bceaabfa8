/*
 * Screen that guides the user to set the APN: it shows which APN to use and has a button that
 * opens the system APN settings. The toolbar base class supplies the back button, right text and
 * title. The views looked up in initViews must exist before setListeners and onAfterSetup use
 * them. Completing the guide runs the callbacks queued under "finish_set_apn" in TaskRegistry,
 * records the "apn_guide" preference and closes the screen. On later visits that preference
 * decides whether the back button is shown.
 */
package app.core;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.List;

/**
 * APN check
 */
public class ApnCheckActivity extends BaseToolbarActivity {
  private final String logTag = ApnCheckActivity.class.getSimpleName();
  private View goSettingCheckApnBtn;
  private TextView tvDescSetApnStep;

  /**
   * Runs the callbacks waiting for the APN setup, marks the guide as shown and closes the screen.
   */
  static void completeApnGuide(ApnCheckActivity activity) {
    TaskRegistry registry = TaskRegistry.getInstance();
    // Tasks are looked up by the "finish_set_apn" key. A missing key or an empty list skips
    // straight to marking the guide done.
    List<Runnable> tasks = registry.pendingTasks.get("finish_set_apn");
    if (tasks != null && tasks.size() != 0) {
      for (Runnable task : tasks) {
        if (task != null) {
          task.run();
        }
      }
      // Clearing the list and removing the key makes each queued task run at most once, even if
      // the guide is completed again.
      tasks.clear();
      registry.pendingTasks.remove("finish_set_apn");
    }
    // Saved before finish, so the next onAfterSetup finds the guide done and leaves the back
    // button hidden.
    ApnPreferences.getPreferences().edit().putBoolean("apn_guide", true).apply();
    activity.finish();
  }

  static void openApnSettings(ApnCheckActivity activity) {
    AppUtils.openApnSettings(activity);
  }

  @Override protected final void initViews() {
    super.initViews();

    // Hidden by default. onAfterSetup shows it again only while the guide has not been completed.
    backButton.setVisibility(View.GONE);
    rightText.setVisibility(View.VISIBLE);
    rightText.setText(getString(R.string.check_apn_title_right));
    // A disabled view gets no clicks, so the done listener set below does nothing until this is
    // enabled.
    rightText.setEnabled(false);

    goSettingCheckApnBtn = findViewById(R.id.go_setting_check_apn_btn);
    tvDescSetApnStep = findViewById(R.id.tv_desc_set_apn_step);
  }

  @Override protected final void setListeners() {
    super.setListeners();

    goSettingCheckApnBtn.setOnClickListener(new ApnSettingsClickListener(this));

    rightText.setOnClickListener(new ApnCheckDoneListener(this));
  }

  @Override protected final View createContentView() {
    return View.inflate(this, R.layout.activity_check_apn, null);
  }

  @Override protected final void onAfterSetup() {
    toolbarTitle.setText(R.string.check_apn_title);

    // Fallback APN used when the launching intent has no non-empty "key_apn" extra. A missing
    // extra or an empty string keeps this value.
    String apn = "samplenet";
    Intent intent = getIntent();
    if (intent != null) {
      String intentApn = intent.getStringExtra("key_apn");
      if (!TextUtils.isEmpty(intentApn)) {
        apn = intentApn;
      }
    }

    if (!ApnPreferences.getPreferences().getBoolean("apn_guide", false)) {
      backButton.setVisibility(View.VISIBLE);
    }

    String red = "<font color=\"#df2429\">";
    String endR = "</font>";
    // The intent APN is HTML-escaped before it is wrapped in the red font tag, so markup
    // characters in it show as text when Html.fromHtml renders it. The fallback literal fills the
    // second slot as is.
    String apnContent = getString(R.string.check_apn_content, red + TextUtils.htmlEncode(apn) + endR, red + "samplenet" + endR);
    tvDescSetApnStep.setText(Html.fromHtml(apnContent));
  }

  /**
   * 以dialog的形式提示用户去修改APN
   */
  @Override protected void onRestart() {
    // Runs each time the activity returns from being stopped, such as coming back from the system
    // APN settings. The dialog therefore appears on every return, but not on first launch.
    super.onRestart();
    String content = AppState.getString(R.string.check_apn_dialog_content);
    ApnDialogListener itemListener = new ApnDialogListener(this);
    DialogPlusBuilder dialogBuilder = DialogFactory.createCardExpiredDialog(this, content, R.layout.dialog_check_apn);
    dialogBuilder.clickListener = new YesNoChoiceListener(itemListener);
    dialogBuilder.create().show();
  }
}
