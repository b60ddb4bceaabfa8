package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapViewTarget extends ViewTarget {
    @Override
    protected final void setResource(Object resource) {
        ((ImageView)this.view).setImageBitmap(((Bitmap)resource));
    }

    public BitmapViewTarget(ImageView view) {
        super(view);
    }
}
