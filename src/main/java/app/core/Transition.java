package app.core;

import com.bumptech.glide.request.animation.GlideAnimation;

/** Shows a new resource in a view; returns true when it set the view's drawable itself. */
public interface Transition<R> {
    boolean transition(R resource, Callback callback);

    /** The view being shown into, as Glide hands it to its animations. */
    interface Callback extends GlideAnimation.ViewAdapter {
    }
}
