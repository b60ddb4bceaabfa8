/*
 * Glide ImageView target that shows a loaded resource as a bitmap; any resource that is not a
 * Bitmap fails the cast.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class BitmapViewTarget extends ImageViewTarget {
    @Override
    protected final void setResource(Object resource) {
        ((ImageView)this.view).setImageBitmap(((Bitmap)resource));
    }

    public BitmapViewTarget(ImageView view) {
        super(view);
    }
}
