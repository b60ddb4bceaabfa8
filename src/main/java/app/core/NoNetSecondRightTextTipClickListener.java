package app.core;

import android.view.View;

import com.torleren.unifi.activity.NoNetActivity;
import com.torleren.unifi.activity.NoNetActivity$$ViewBinder;

/**
 * Passes the clicked view unchanged to NoNetActivity.onClick. The other NoNet click listeners
 * do exactly the same.
 */
public final class NoNetSecondRightTextTipClickListener extends BinderClickListener {
    private NoNetActivity$$ViewBinder binder;
    private NoNetActivity activity;

    public NoNetSecondRightTextTipClickListener(NoNetActivity$$ViewBinder binder, NoNetActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
