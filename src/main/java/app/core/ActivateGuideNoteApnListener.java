/*
 * Sends every click it receives to ActivateGuideActivity.onClick with the clicked view.
 */
package app.core;

import android.view.View;

import com.torleren.unifi.activity.ActivateGuideActivity;
import com.torleren.unifi.activity.ActivateGuideActivity$$ViewBinder;

// 激活指引点击
public final class ActivateGuideNoteApnListener extends DebouncingClickListener {

    // 视图绑定器
    private ActivateGuideActivity$$ViewBinder viewBinder;
    // 激活指引活动
    private ActivateGuideActivity activity;

    public ActivateGuideNoteApnListener(ActivateGuideActivity$$ViewBinder vb, ActivateGuideActivity act) {
        this.viewBinder = vb;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        // The sibling guide listeners call this same activity method, so the view is the only
        // argument that tells which button was pressed.
        activity.onClick(view);
    }
}
