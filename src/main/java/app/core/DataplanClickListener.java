package app.core;

import android.view.View;

import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.view.holder.DataplanViewHolder;

/**
 * Click on the app's name in a plan description: copies the name, which is the WeChat account to
 * follow, and shows the WeChat guide dialog.
 */
public final class DataplanClickListener implements View.OnClickListener {
    private DataplanViewHolder holder;
    private String alias;

    public DataplanClickListener(DataplanViewHolder holder, String alias) {
        this.holder = holder;
        this.alias = alias;
    }

    @Override
    public final void onClick(View view) {
        ClipboardHelper.copyToClipboard(alias);
        RegisterCardActivity.showWechatGuideDialog(DataplanViewHolder.getContext(holder));
    }
}
