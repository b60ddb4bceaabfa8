/*
 * Clickable text span that shows the guide dialog. It is built with either an order fragment or a
 * plain context, and only the field for the constructor used is set.
 */
package app.core;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.OrderFragment;

public final class RegisterCardSpan extends ClickableSpan {
    private OrderFragment fragment;
    private Context context;

    public RegisterCardSpan(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public RegisterCardSpan(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Shows the guide dialog using the fragment's context, or the screen's.
        RegisterCardActivity.showWechatGuideDialog(this.fragment != null ? this.fragment.getContext() : this.context);
    }
}
