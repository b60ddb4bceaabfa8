/*
 * Supplies a named component whose name comes from the stored AppConfig and whose disk cache is a
 * Glide internal-cache disk cache tied to the container's application context.
 */
package app.core;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public final class ResourceHolder implements ComponentProvider {
    private AppContainer container;
    private AppConfig config;

    ResourceHolder(AppContainer container, AppConfig config) {
        this.container = container;
        this.config = config;
    }

    @Override
    public final String getName() {
        return config.name;
    }

    @Override
    public final DiskCache getDiskCache() {
        // A new cache is built on every call; no instance is kept in a field.
        return new InternalCacheDiskCacheFactory(container.context.getApplicationContext()).build();
    }
}
