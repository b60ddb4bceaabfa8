package com.igexin.thread.pool;

import java.util.concurrent.ThreadFactory;

/** Stand-in for the push SDK's worker thread factory (no registry serves the SDK). */
final class PoolThreadFactory implements ThreadFactory {
    private final TaskExecutor executor;

    PoolThreadFactory(TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "task-pool-" + executor.workerCount);
    }
}
