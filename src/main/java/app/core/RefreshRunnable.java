package app.core;

import com.torleren.unifi.activity.IdentifierListActivity;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.IdentifyStatusResponse;

/**
 * Shows a progress indicator and starts an identity status fetch on the shared pool; that task
 * clears progressFragment when done.
 */
public final class RefreshRunnable implements Runnable {

    private IdentifierListActivity activity;

    public RefreshRunnable(IdentifierListActivity identifierListActivity) {
        this.activity = identifierListActivity;
    }

    public void run() {
        activity.progressFragment = ProgressFragment.showProgress(activity, " ");
        new FetchIdentifyStatusTask(activity, IdentifyStatusResponse.class).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

}
