package com.igexin.a.a.d;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the push SDK's timed task base (no registry serves the SDK): it keeps the task's
 * type and its delay; a_() is the hook run when the task fires.
 */
public abstract class d {
    protected final int type;
    protected long delayMillis;

    public d(int type) {
        this.type = type;
    }

    public final void a(long delay, TimeUnit unit) {
        delayMillis = unit.toMillis(delay);
    }

    protected abstract void e();

    public void a_() {
    }
}
