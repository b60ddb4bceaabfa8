/*
 * Closes the alert dialog it was given whenever its view is clicked, without checking which view
 * it was.
 */
package app.core;

import android.app.AlertDialog;
import android.view.View;

import com.torleren.unifi.MainActivity;

// 取消对话框点击监听器
public final class DismissDialogClickListener implements View.OnClickListener {

    // 主页活动
    private MainActivity activity;
    // 提醒对话框
    private AlertDialog dialog;

    public DismissDialogClickListener(MainActivity act, AlertDialog d) {
        this.activity = act;
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
