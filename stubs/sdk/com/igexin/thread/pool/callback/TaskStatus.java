package com.igexin.thread.pool.callback;

/** Stand-in for the push SDK's task states (no registry serves the SDK). */
public enum TaskStatus {
    error
}
