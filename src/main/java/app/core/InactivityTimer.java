package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen when it has been open for five minutes without reading a code; start
 * begins the count again.
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public void start() {
        cancel();
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(finisher);
    }

    public void shutdown() {
        cancel();
    }
}
