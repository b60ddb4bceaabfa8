package com.igexin.thread.pool.callback;

/** Stand-in for the push SDK's task handler type (no registry serves the SDK). */
public interface TaskHandler {
}
