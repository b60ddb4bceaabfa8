package app.core;

/**
 * Told when HttpUtils.getAsync's probe answers; not when it fails (PayStatusPollListener implements it).
 */
public interface Callback {
    void onTimerTick();
}
