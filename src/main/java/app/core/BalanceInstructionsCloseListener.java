/*
 * Click handler that closes the balance instructions screen it was built with. The clicked view
 * itself is not used.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.BalanceInstructionsActivity;

public final class BalanceInstructionsCloseListener implements View.OnClickListener {
  private BalanceInstructionsActivity activity;

  public BalanceInstructionsCloseListener(BalanceInstructionsActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
