/*
 * Starts the balance instructions screen from the MyBalanceActivity this listener was built with.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.activity.BalanceInstructionsActivity;
import com.torleren.unifi.activity.MyBalanceActivity;
import com.torleren.unifi.view.holder.BalanceHeaderViewHolder;

/**
 * The balance header's question row: opens the balance instructions page.
 */
public final class BalanceInstructionsClickListener implements View.OnClickListener {
  private BalanceHeaderViewHolder holder;
  private MyBalanceActivity activity;

  public BalanceInstructionsClickListener(BalanceHeaderViewHolder holder, MyBalanceActivity activity) {
    this.holder = holder;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    // The activity is both the Intent's context and the caller of startActivity. The instructions
    // screen therefore opens in the balance screen's task, and Back returns to it.
    activity.startActivity(new Intent(activity, BalanceInstructionsActivity.class));
  }
}
