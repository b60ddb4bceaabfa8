/*
 * Builds a Glide DataFetcher that loads data of type Y for a model of type T at the given target
 * width and height.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;

public interface DataFetcherFactory<T, Y> {
    DataFetcher<Y> buildFetcher(T model, int width, int height);
}
