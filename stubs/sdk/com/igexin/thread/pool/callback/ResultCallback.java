package com.igexin.thread.pool.callback;

/** Stand-in for the push SDK's timeout callback type (no registry serves the SDK). */
public interface ResultCallback {
}
