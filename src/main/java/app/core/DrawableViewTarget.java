package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableViewTarget extends ViewTarget {
    @Override
    protected final void setResource(Object resource) {
        ((ImageView)this.view).setImageDrawable(((Drawable)resource));
    }

    public DrawableViewTarget(ImageView view) {
        super(view);
    }
}
