package com.igexin.thread.pool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the push SDK's task scheduler (no registry serves the SDK): delayer.await hands a
 * task to the pool after its delay. It answers -1 when the task is scheduled, 1 when it already
 * waits and -2 when it was stopped.
 */
public class TaskScheduler {
    final TaskExecutor pool = new TaskExecutor(this);
    final Delayer delayer = new Delayer();

    final class Delayer {
        private final Timer timer = new Timer("task-delay", true);

        int await(final Task task, long delay, TimeUnit unit) {
            if (task.stopped) {
                return -2;
            }
            if (task.queued) {
                return 1;
            }
            task.queued = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.queued = false;
                    pool.dispatch(task);
                }
            }, unit.toMillis(delay));
            return -1;
        }
    }
}
