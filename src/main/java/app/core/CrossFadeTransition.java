/*
 * Wraps another transition and, for drawable resources, prefers a 300 ms TransitionDrawable blend
 * into the view's existing image.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class CrossFadeTransition<T extends Drawable> implements Transition {
    private final Transition<T> delegate;
    private final int duration;

    // Cross-fades from the drawable currently shown; without one, the wrapped transition runs instead.
    @Override
    public final boolean transition(Object resource, Transition.Callback callback) {
        Drawable drawable = (Drawable) resource;
        TransitionDrawable crossFade;
        Drawable current = callback.getCurrentDrawable();
        if(current != null) {
            // Layer order matters: startTransition fades from layer 0, the old drawable, to layer
            // 1, the new one. Cross-fade mode also fades the old layer out instead of leaving it
            // under the new one.
            crossFade = new TransitionDrawable(new Drawable[]{current, drawable});
            crossFade.setCrossFadeEnabled(true);
            crossFade.startTransition(this.duration);
            callback.setDrawable(crossFade);
            return true;
        }
        ((Transition)this.delegate).transition(drawable, callback);
        return false;
    }

    public CrossFadeTransition(Transition<T> delegate) {
        super();
        this.delegate = delegate;
        this.duration = 300;
    }

}
