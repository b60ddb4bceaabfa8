package app.core;

import com.torleren.unifi.activity.FaqActivity;

/**
 * When run, triggers the FAQ screen's contact-service action.
 */
public final class FaqRefreshRunnable implements Runnable {

    private FaqActivity activity;

    public FaqRefreshRunnable(FaqActivity activity) {
        this.activity = activity;
    }

    public void run() {
        FaqActivity.startContactService(activity);
    }
}
