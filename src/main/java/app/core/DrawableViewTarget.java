/*
 * Glide ImageView target that shows a loaded resource through setImageDrawable; any resource that
 * is not a Drawable fails the cast.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class DrawableViewTarget extends ImageViewTarget {
    @Override
    protected final void setResource(Object resource) {
        ((ImageView)this.view).setImageDrawable(((Drawable)resource));
    }

    public DrawableViewTarget(ImageView view) {
        super(view);
    }
}
