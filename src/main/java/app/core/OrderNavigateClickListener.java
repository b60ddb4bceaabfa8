/*
 * Click handler that opens CaptureActivity from the order fragment for a result with request code
 * 0; starting it through the fragment sends the result back to that fragment's onActivityResult.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.torleren.unifi.fragment.OrderFragment;

public final class OrderNavigateClickListener implements View.OnClickListener {
    private OrderFragment fragment;

    public OrderNavigateClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent scanIntent = new Intent(this.fragment.getActivity(), CaptureActivity.class);
        this.fragment.startActivityForResult(scanIntent, 0);
    }
}
