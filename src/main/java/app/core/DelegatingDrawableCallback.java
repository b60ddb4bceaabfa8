/*
 * Forwards a child drawable's callback requests to an owning drawable, so the child's invalidation
 * and animation scheduling are routed through the owner's own callback. The who argument is
 * ignored; every request acts on the owner.
 */
package app.core;

import android.graphics.drawable.Drawable;

final class DelegatingDrawableCallback implements Drawable.Callback {
    final Drawable owner;

    DelegatingDrawableCallback(Drawable owner) {
        this.owner = owner;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable who) {
        this.owner.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.owner.scheduleSelf(what, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        this.owner.unscheduleSelf(what);
    }
}
