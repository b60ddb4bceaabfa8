package app.core;

import com.bumptech.glide.util.LruCache;

/**
 * An LRU cache of the given capacity that hands each entry it evicts to recycle.
 */
abstract class RecyclerBase extends LruCache<Object, Object> {
    RecyclerBase(int capacity) {
        super(capacity);
    }

    @Override
    protected final void onItemEvicted(Object key, Object value) {
        recycle(key, value);
    }

    protected abstract void recycle(Object key, Object value);
}
