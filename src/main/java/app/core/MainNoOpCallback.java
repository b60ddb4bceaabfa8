/*
 * Answers a dialog choice by doing nothing, whatever index is chosen.
 */
package app.core;

import com.torleren.unifi.MainActivity;

// 无处理回调
public final class MainNoOpCallback implements DialogFactory.ChoiceCallback {

    // 主页活动
    private MainActivity activity;

    public MainNoOpCallback(MainActivity act) {
        this.activity = act;
    }

    @Override
    public final void onChoice(int which) {}
}
