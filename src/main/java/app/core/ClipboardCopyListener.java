package app.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.torleren.unifi.R;

/**
 * OK in the WeChat guide dialog: copies the official account name to search for, then opens
 * WeChat, or says that WeChat is missing.
 */
public final class ClipboardCopyListener {
    private Context context;

    public ClipboardCopyListener(Context context) {
        this.context = context;
    }

    public final void onChoice(int which) {
        ClipboardHelper.copyToClipboard(context.getString(R.string.app_shortcut_name));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(R.string.tip_no_wechat);
        }
    }
}
