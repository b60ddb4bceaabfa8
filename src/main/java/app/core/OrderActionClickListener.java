/*
 * Click handler that passes any click to OrderFragment.submitRegisterCard for the fragment it was
 * built with.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.fragment.OrderFragment;

public final class OrderActionClickListener implements View.OnClickListener {
    private OrderFragment fragment;

    public OrderActionClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OrderFragment.submitRegisterCard(this.fragment);
    }
}
