/*
 * Hands key events from the dialog list to the holder's key listener and returns whether it
 * consumed them; a key that arrives before that listener is set throws.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

final class ListKeyListener implements View.OnKeyListener {
    private ListDialogHolder listHolder;

    ListKeyListener(ListDialogHolder holder) {
        this.listHolder = holder;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (listHolder.keyListener == null) {
            throw new NullPointerException("keyListener should not be null");
        }
        return listHolder.keyListener.onKey(v, keyCode, event);
    }
}
