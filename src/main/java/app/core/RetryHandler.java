/*
 * Runs an ApnSetupTask on the main thread. If the task throws, the handler reposts itself after
 * three seconds, for up to twenty retries.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class RetryHandler extends Handler {
    private final ApnSetupTask task;
    private final int maxRetries;
    private final long retryDelayMillis;
    int retryCount;

    public RetryHandler(ApnSetupTask setupTask) {
        super(Looper.getMainLooper());
        this.task = setupTask;
        this.maxRetries = 20;
        this.retryDelayMillis = 3000L;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            task.run();
        } catch (Exception e) {
            if (retryCount < maxRetries) {
                sendEmptyMessageDelayed(0, retryDelayMillis);
            }
        }
        retryCount++;
    }
}
