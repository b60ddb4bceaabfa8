/*
 * Holds a card registration activity and passes it, on each click, to that activity's static
 * dialog helper.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;

/**
 * The expired-card tip's detail button: shows the expired-card dialog.
 */
public final class CardDetailListener implements View.OnClickListener {
    private RegisterCardActivity activity;

    public CardDetailListener(RegisterCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used; the helper gets only the held activity.
        RegisterCardActivity.showCardExpiredDialog(activity);
    }
}
