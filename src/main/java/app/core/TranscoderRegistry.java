package app.core;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.HashMap;

public final class TranscoderRegistry {
    // Reusable key to avoid allocations during lookups
    private static final LookupKey lookupKey = new LookupKey();
    public final HashMap transcoders = new HashMap();

    public final <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodedClass) {
        // Identity shortcut for same types
        if (resourceClass.equals(transcodedClass)) {
            return IdentityTranscoder.getInstance();
        }
        
        ResourceTranscoder transcoder;
        // Thread-safe reuse of lookup key - synchronize on the static key object
        synchronized (lookupKey) {
            // Set up the key for lookup
            lookupKey.resourceClass = resourceClass;
            lookupKey.transcodedClass = transcodedClass;
            transcoder = (ResourceTranscoder) transcoders.get(lookupKey);
        }
        if (transcoder == null) {
            throw new IllegalArgumentException("No transcoder registered for " + resourceClass + " and " + transcodedClass);
        }
        return transcoder;
    }
}
