package com.igexin.thread.pool;

/** Stand-in for the push SDK's task root type (no registry serves the SDK). */
public abstract class BaseTask {
}
