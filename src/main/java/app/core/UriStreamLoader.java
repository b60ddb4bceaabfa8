/*
 * Resolves Uris into InputStream fetchers on top of BaseStreamLoader, which receives a delegate
 * factory for GlideUrl streams. The two protected overrides supply the fetchers the base class
 * declares: a StreamLocalUriFetcher for a Uri and a StreamAssetPathFetcher for an asset path. The
 * nested Factory builds a loader by taking the GlideUrl-to-InputStream factory from the registry.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.AssetPathFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Loader that resolves {@link Uri}s to input streams.
 */
public final class UriStreamLoader extends BaseStreamLoader<InputStream> implements DataFetcherFactory<Uri, InputStream> {

    public UriStreamLoader(Context context, DataFetcherFactory<GlideUrl, InputStream> concreteLoader) {
        super(context, concreteLoader);
    }

    @Override
    protected final DataFetcher buildUriFetcher(final Context context, Uri uri) {
        return new StreamLocalUriFetcher(context, uri);
    }

    @Override
    protected final AssetPathFetcher buildAssetFetcher(Context context, String asset) {
        // Assets come from the application context, so the fetcher does not depend on the context
        // that was passed in.
        return new StreamAssetPathFetcher(context.getApplicationContext().getAssets(), asset);
    }

    /**
     * Factory for {@link UriStreamLoader}.
     */
    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        public final DataFetcherFactory<Uri, InputStream> build(Context context,
                                                               LoaderRegistry loaderRegistry) {
            // The delegate is looked up each time build is called, not cached by the factory.
            return new UriStreamLoader(context, loaderRegistry.getFactory(GlideUrl.class, InputStream.class));
        }

    }
}
