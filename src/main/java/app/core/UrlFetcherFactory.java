/*
 * Tells whether a URL protocol is handled, and builds a Glide DataFetcher for a GlideUrl.
 */
package app.core;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

public interface UrlFetcherFactory {
    boolean isSupported(String protocol);
    DataFetcher createFetcher(GlideUrl model);
}
