package app.core;

/** Stand-in for the analytics SDK's task base (no registry serves the SDK). */
abstract class BaseTask {
    public abstract void execute();
}
