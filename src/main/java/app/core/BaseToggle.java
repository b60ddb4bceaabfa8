/*
 * Abstract base holding a private enabled flag that starts out false.
 */
package app.core;

public abstract class BaseToggle {
    private boolean enabled = false;
}
