package app.core;

import com.bumptech.glide.load.engine.Resource;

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
            return result.bitmapResource != null ? result.bitmapResource.getSize() : result.gifResource.getSize();
        }

        @Override
        public final void recycle() {
            if (result.bitmapResource != null) {
                result.bitmapResource.recycle();
            }
            if (result.gifResource != null) {
                result.gifResource.recycle();
            }
        }
    }
}
