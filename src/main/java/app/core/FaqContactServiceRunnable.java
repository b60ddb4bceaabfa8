/*
 * Wraps FaqActivity.startContactService in a Runnable, so that call can be handed to anything that
 * runs a Runnable.
 */
package app.core;

import com.torleren.unifi.activity.FaqActivity;

public final class FaqContactServiceRunnable implements Runnable {

    private FaqActivity activity;

    public FaqContactServiceRunnable(FaqActivity activity) {
        this.activity = activity;
    }

    public void run() {
        FaqActivity.startContactService(activity);
    }
}
