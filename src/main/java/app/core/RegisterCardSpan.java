package app.core;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.fragment.OrderFragment;

public final class RegisterCardSpan extends ClickableSpan {
    private OrderFragment fragment;

    public RegisterCardSpan(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Shows the guide dialog using the fragment's context.
        RegisterCardActivity.showWechatGuideDialog(this.fragment.getContext());
    }
}
