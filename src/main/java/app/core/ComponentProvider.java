package app.core;

import com.bumptech.glide.load.engine.cache.DiskCache;

/** Gives a component's name and its disk cache. */
interface ComponentProvider {
    String getName();

    DiskCache getDiskCache();
}
