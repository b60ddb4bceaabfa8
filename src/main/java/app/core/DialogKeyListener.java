package app.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * Receives the key events of a dialog's content (the back key closes a cancelable dialog).
 */
public interface DialogKeyListener {

    boolean onKey(View view, int keyCode, KeyEvent event);
}
