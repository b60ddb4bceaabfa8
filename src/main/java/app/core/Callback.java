package app.core;

/**
 * Told when HttpUtils.postAsync's probe answers or fails (PayStatusPollListener implements it).
 */
public interface Callback {
    void onTimerTick();
}
