package app.core;

import android.content.Context;

/**
 * Builds the loader of models T into data Y, taking the loaders it needs from the registry.
 */
public interface LoaderFactory<T, Y> {
    DataFetcherFactory<T, Y> build(Context context, LoaderRegistry loaderRegistry);
}
