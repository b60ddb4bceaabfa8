/*
 * Result of a decode that holds exactly one of a bitmap resource or a GIF resource.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ResourceResult {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<GifDrawable> gifResource;

    public ResourceResult(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        // Both checks together mean exactly one field is non-null, so readers can tell the kind by
        // testing one field for null.
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }
}
