package app.core;

/**
 * Told when HttpUtils.postAsync's probe answers; not when it fails (PayStatusPollListener implements it).
 */
public interface Callback {
    void onTimerTick();
}
