/*
 * Callbacks for a process that starts, stops, resets, reports progress and completes.
 */
package app.core;

public interface StateListener {
    void onStart();

    void onStop();

    void onReset();

    void onProgressChanged(int i, boolean z);

    void onComplete();
}
