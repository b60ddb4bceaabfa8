/*
 * A RecyclerView holder whose errorCode picks the tip to show. A code of 0 shows the no-order
 * layout, 1 shows the no-network layout, and any other value hides both. Clicks on the order
 * button call AppState.jumpToPage(0).
 */
package com.torleren.unifi.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torleren.unifi.R;

import app.core.AppState;
import app.core.Bind;
import app.core.ButterKnife;

public class ErrorTipsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind
    Button mOrderButton;
    @Bind
    LinearLayout mNoOrderLayout;
    @Bind
    LinearLayout mNoNetworkLayout;

    public ErrorTipsViewHolder(View view, int errorCode) {
        super(view);

        // The bind must come before the listener and visibility calls, because the fields are null
        // until bound.
        ButterKnife.bind(this, view);
        mOrderButton.setOnClickListener(this);
        mNoNetworkLayout.setOnClickListener(this);
        mNoOrderLayout.setVisibility(errorCode == 0 ? View.VISIBLE : View.GONE);
        mNoNetworkLayout.setVisibility(errorCode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The no-network layout also routes clicks here, but its id matches no case, so those
        // clicks do nothing.
        switch (v.getId()) {
            case R.id.order_button:
                AppState.jumpToPage(0);
                break;
        }
    }
}
