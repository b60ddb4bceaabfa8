/*
 * Routes the choices of an activation-guide dialog. Choice 0 opens settings and choice 1 moves the
 * guide on one step; any other index does nothing.
 */
package app.core;

import com.torleren.unifi.activity.ActivateGuideActivity;

// 激活指引回调
public final class ActivateGuideCallback implements DialogFactory.ChoiceCallback {
    // 激活指引活动
    private ActivateGuideActivity activity;

    public ActivateGuideCallback(ActivateGuideActivity act) {
        this.activity = act;
    }

    @Override
    public final void onChoice(int which) {
        switch (which) {
            case 0: {
                AppUtils.openSettings(activity);
                break;
            }
            case 1: {
                // The step is raised before the refresh so that the redrawn screen shows the new
                // step.
                ActivateGuideActivity.incrementStep(activity);
                ActivateGuideActivity.refreshStep(activity);
                break;
            }
        }
    }
}
