package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loader that resolves {@link Uri}s to input streams.
 */
public final class UriStreamLoader extends BaseStreamLoader<InputStream> implements DataFetcherFactory<Uri> {

    public UriStreamLoader(Context context, DataFetcherFactory<Model, InputStream> concreteLoader) {
        super(context, concreteLoader);
    }

    @Override
    protected final DataFetcher buildUriFetcher(final Context context, Uri uri) {
        return new UriFetcher(context, uri);
    }

    @Override
    protected final AssetFetcher buildAssetFetcher(Context context, String asset) {
        return new AssetFetcherImpl(context.getApplicationContext().getAssets(), asset);
    }

    /**
     * Factory for {@link UriStreamLoader}.
     */
    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        public final DataFetcherFactory<Uri, InputStream> build(Context context,
                                                               LoaderRegistry loaderRegistry) {
            return new UriStreamLoader(context, loaderRegistry.getFactory(Model.class, InputStream.class));
        }

    }
}
