package app.core;

import android.view.View;

/**
 * The APN check screen's toolbar button: the APN is set, so the guide is completed.
 */
public final class ApnCheckDoneListener implements View.OnClickListener {
  private ApnCheckActivity activity;

  public ApnCheckDoneListener(ApnCheckActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    ApnCheckActivity.completeApnGuide(activity);
  }
}
