/*
 * Transcoder that returns the resource it is given unchanged. One raw-typed shared instance serves
 * every Z.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    // Singleton that returns the same resource
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder();
    
    public static IdentityTranscoder getInstance() {
        return INSTANCE;
    }

    @Override
    public final Resource<Z> transcode(Resource<Z> resource) {
        // Nothing is copied or converted; the caller gets back the same Resource object.
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
