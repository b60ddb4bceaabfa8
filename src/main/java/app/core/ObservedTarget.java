package app.core;

/** A target that Listener is told about when it changes. */
interface ObservedTarget {
}
