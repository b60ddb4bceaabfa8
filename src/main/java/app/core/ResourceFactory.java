/*
 * Adapts a ResourceResult, which holds a bitmap resource or a gif resource, to Glide's Resource
 * and encoder interfaces. Both classes use the bitmap when it is non-null and fall back to the gif
 * otherwise. Size and encoding therefore follow whichever one is present.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.OutputStream;

/**
 * Resources built around a ResourceResult.
 */
public final class ResourceFactory {

    /**
     * A ResourceResult as a Resource: its size and recycling are those of the bitmap or gif it holds.
     */
    public static final class ResourceResultWrapper implements Resource<ResourceResult> {
        private final ResourceResult result;

        public ResourceResultWrapper(ResourceResult result) {
            // Null is rejected up front, so get, getSize and recycle always have a result to read.
            if (result == null) {
                throw new NullPointerException("Data must not be null");
            }
            this.result = result;
        }

        @Override
        public final ResourceResult get() {
            return result;
        }

        @Override
        public final int getSize() {
            // If both fields are null, reading the gif's size throws a NullPointerException.
            return result.bitmapResource != null ? result.bitmapResource.getSize() : result.gifResource.getSize();
        }

        @Override
        public final void recycle() {
            // Unlike getSize, recycle checks both fields independently, so a result holding both a
            // bitmap and a gif has both recycled.
            if (result.bitmapResource != null) {
                result.bitmapResource.recycle();
            }
            if (result.gifResource != null) {
                result.gifResource.recycle();
            }
        }
    }

    /**
     * Writes a ResourceResult with the encoder of what it holds: the bitmap's, else the gif's.
     */
    public static final class ResourceResultEncoder implements ResourceEncoder<ResourceResult> {
        private final ResourceEncoder<Resource<GifDrawable>> gifEncoder;
        private final ResourceEncoder<Resource<Bitmap>> bitmapEncoder;

        public ResourceResultEncoder(ResourceEncoder<Resource<GifDrawable>> gifEncoder, ResourceEncoder<Resource<Bitmap>> bitmapEncoder) {
            this.gifEncoder = gifEncoder;
            this.bitmapEncoder = bitmapEncoder;
        }

        @Override
        public final boolean encode(ResourceResult src, OutputStream os) {
            // The choice mirrors getSize: a result holding both is written only as its bitmap.
            return src.bitmapResource != null ? bitmapEncoder.encode(src.bitmapResource, os) : gifEncoder.encode(src.gifResource, os);
        }

        @Override
        public final String getId() {
            // The id joins the gif encoder's id and then the bitmap encoder's id, so it changes
            // when either encoder's id changes.
            return gifEncoder.getId() + bitmapEncoder.getId();
        }
    }
}
