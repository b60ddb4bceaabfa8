/*
 * Passes key events from the content container to the holder's key listener and returns whether it
 * consumed them; any key that arrives with no listener set throws.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

// View的key点击监听
final class ViewKeyListener implements View.OnKeyListener {
    private ViewDialogHolder holder;

    ViewKeyListener(ViewDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (holder.keyListener == null) {
            throw new NullPointerException("keyListener should not be null");
        }
        return holder.keyListener.onKey(v, keyCode, event);
    }
}
