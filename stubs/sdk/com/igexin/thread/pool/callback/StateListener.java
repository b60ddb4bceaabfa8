package com.igexin.thread.pool.callback;

/** Stand-in for the push SDK's task state listener (no registry serves the SDK). */
public interface StateListener {
    void onStatus(TaskStatus status);
}
