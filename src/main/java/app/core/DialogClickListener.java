/*
 * Forwards a click to the item listener of its dialog, with the dialog and the clicked view; that
 * listener must be set before any click arrives.
 */
package app.core;

import android.view.View;

// 对话框监听
final class DialogClickListener implements View.OnClickListener {

    // 对话框
    private DialogController dialog;

    DialogClickListener(DialogController d) {
        this.dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.itemClickListener.onItemClick(dialog, v);
    }
}
