package app.core;

import android.view.View;

/**
 * The APN check screen's settings button: opens the system APN settings.
 */
public final class ApnSettingsClickListener implements View.OnClickListener {
  private ApnCheckActivity activity;

  public ApnSettingsClickListener(ApnCheckActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    ApnCheckActivity.openApnSettings(activity);
  }
}
