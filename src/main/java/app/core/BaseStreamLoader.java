/*
 * Picks a Glide DataFetcher for a Uri. It checks the asset prefix first, then the local schemes,
 * then http and https. Subclasses build the asset and local fetchers; web Uris are wrapped in a
 * GlideUrl and handed to the injected url loader.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Loads a Uri: file, content and android.resource Uris through a local fetcher, file:///android_asset/
 * paths through an asset fetcher, http and https through the url loader.
 */
public abstract class BaseStreamLoader<T> implements DataFetcherFactory<Uri, T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final DataFetcherFactory<GlideUrl, T> urlLoader;

    public BaseStreamLoader(Context context, DataFetcherFactory<GlideUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public final DataFetcher<T> buildFetcher(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (model.toString().startsWith(ASSET_PREFIX)) {
            return buildAssetFetcher(context, model.toString().substring(ASSET_PREFIX.length()));
        }
        // The literals come first in these comparisons, so a Uri with no scheme falls through to
        // null instead of throwing.
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            return buildUriFetcher(context, model);
        }
        // With a null urlLoader, http and https Uris fall through to null like any unknown scheme.
        // Width and height are passed on only in this branch.
        if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            return urlLoader.buildFetcher(new GlideUrl(model.toString()), width, height);
        }
        return null;
    }

    protected abstract DataFetcher<T> buildUriFetcher(Context context, Uri uri);

    protected abstract DataFetcher<T> buildAssetFetcher(Context context, String asset);
}
