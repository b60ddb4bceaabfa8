package com.igexin.thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the push SDK's pool worker (no registry serves the SDK): runs its first task, then
 * its group's queue and the shared queue, until the executor lets it go.
 */
final class Worker implements Runnable {
    final BlockingQueue queue = new LinkedBlockingQueue();
    final int group;
    private final TaskExecutor executor;
    private Task first;

    Worker(TaskExecutor executor, Task first) {
        this.executor = executor;
        this.first = first;
        group = first == null ? 0 : first.group;
    }

    @Override
    public void run() {
        do {
            Task task = first;
            first = null;
            while (task != null || (task = (Task) queue.poll()) != null || (task = executor.take()) != null) {
                try {
                    task.begin();
                    task.execute();
                } catch (Exception e) {
                    task.exception = e;
                    task.reportError();
                }
                task.updateState();
                task = null;
            }
        } while (executor.removeWorker(this));
    }
}
