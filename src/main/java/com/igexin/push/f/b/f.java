package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public abstract class f extends com.igexin.a.a.d.d {
    long d;

    public f(long ms) {
        this(0, ms);
    }

    public f(long base, long ms) {
        super(5);
        // With a base time the delay is counted from that moment, otherwise from now.
        this.d = base > 0 ? (base - System.currentTimeMillis()) + ms : ms;
        // Example: base 1,000 ms ago with ms 5,000 gives a delay of 4,000; a base older than ms
        // gives a negative delay.
        a(this.d, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void e() {
    }

    public abstract void a();

    @Override
    public final void a_() {
        super.a_();
        a();
    }
}
