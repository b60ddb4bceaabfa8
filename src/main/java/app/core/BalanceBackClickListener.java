/*
 * Click listener that closes the screen by calling finish on the MyBalanceActivity given to its
 * constructor.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.MyBalanceActivity;

public final class BalanceBackClickListener implements View.OnClickListener {
    private MyBalanceActivity activity;

    public BalanceBackClickListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
