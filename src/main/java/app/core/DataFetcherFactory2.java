package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

public interface DataFetcherFactory2 {
    boolean isSupported(String protocol);
    DataFetcher createFetcher(GlideUrl model);
}
