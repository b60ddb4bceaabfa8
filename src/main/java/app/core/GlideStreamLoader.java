/*
 * Adapts GIF and bitmap decoding to the Glide load pipeline. An InputStream is decoded by wrapping
 * it as an ImageVideoWrapper and passing it to a shared GifBitmapDecoder. The data provider uses
 * that same decoder for source data, and for cached files through a FileLoader that opens the file
 * and feeds its stream back into this class. Decoded results can then be transformed on their
 * bitmap or GIF part and transcoded into a drawable resource.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// glide流加载
public final class GlideStreamLoader implements ResourceDecoder<InputStream, ResourceResult> {

    /**
     * Every decode and id call goes to this decoder; only the second constructor sets it.
     */
    private GifBitmapDecoder loader;

    public GlideStreamLoader() {
    }

    public GlideStreamLoader(GifBitmapDecoder decoder) {
        this.loader = decoder;
    }

    @Override
    public final String getId() {
        return this.loader.getId();
    }

    @Override
    public final Resource<ResourceResult> decode(InputStream source, int width, int height) throws IOException {
        // The stream is wrapped with a null file descriptor to fit the decoder's ImageVideoWrapper
        // input; width and height pass through unchanged.
        return this.loader.decode(new ImageVideoWrapper(source, null), width, height);
    }

    // glide一般加载
    public static final class GenericLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R> {

        /**
         * Set once by the checking constructor; the getters return these fields or pass through to
         * dataLoadProvider.
         */
        private DataFetcherFactory<A, T> modelLoader;
        private ResourceTranscoder<Z, R> transcoder;
        private DataLoadProvider<T, Z> dataLoadProvider;

        public GenericLoadProvider() {
        }

        public GenericLoadProvider(DataFetcherFactory<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder,
                            DataLoadProvider<T, Z> dataLoadProvider) {
            // The three parts are checked in order, so the first null one names itself in the
            // exception and the fields after it stay unset.
            if (modelLoader == null) {
                throw new NullPointerException("ModelLoader must not be null");
            }
            this.modelLoader = modelLoader;
            if (transcoder == null) {
                throw new NullPointerException("Transcoder must not be null");
            }
            this.transcoder = transcoder;
            if (dataLoadProvider == null) {
                throw new NullPointerException("DataLoadProvider must not be null");
            }
            this.dataLoadProvider = dataLoadProvider;
        }

        @Override
        public final DataFetcherFactory<A, T> getModelLoader() {
            return this.modelLoader;
        }

        @Override
        public final ResourceTranscoder<Z, R> getTranscoder() {
            return this.transcoder;
        }

        /**
         * The four decoder and encoder getters pass straight through to the data provider; this
         * class adds only the model loader and the transcoder.
         */
        @Override
        public final ResourceDecoder<File, Z> getCacheDecoder() {
            return this.dataLoadProvider.getCacheDecoder();
        }

        @Override
        public final ResourceDecoder<T, Z> getSourceDecoder() {
            return this.dataLoadProvider.getSourceDecoder();
        }

        @Override
        public final ResourceEncoder<T> getSourceEncoder() {
            return this.dataLoadProvider.getSourceEncoder();
        }

        @Override
        public final ResourceEncoder<Z> getEncoder() {
            return this.dataLoadProvider.getEncoder();
        }
    }

    // bitmap转drawable
    public static final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {

        /**
         * Supplied by the caller; the pool goes into every resource this transcoder creates.
         */
        private Resources resources;
        private BitmapPool bitmapPool;

        public BitmapDrawableTranscoder() {
        }

        public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
            this.resources = resources;
            this.bitmapPool = bitmapPool;
        }

        @Override
        public final Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> toTranscode) {
            // The bitmap is wrapped in a drawable built with the given resources, and the
            // resulting resource carries the pool for when it is recycled.
            GlideBitmapDrawable drawable = new GlideBitmapDrawable(resources, toTranscode.get());
            return new GlideBitmapDrawableResource(drawable, bitmapPool);
        }

        @Override
        public final String getId() {
            return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
        }
    }

    // gif转animatedIconDrawable
    public static final class GifDrawableTranscoder implements ResourceTranscoder<ResourceResult, AnimatedIconDrawable> {

        /**
         * Used only for results that hold a bitmap; GIF results bypass it.
         */
        private BitmapDrawableTranscoder bitmapTranscoder;

        public GifDrawableTranscoder() {
        }

        public GifDrawableTranscoder(BitmapDrawableTranscoder bitmapTranscoder) {
            this.bitmapTranscoder = bitmapTranscoder;
        }

        @Override
        public final Resource<AnimatedIconDrawable> transcode(Resource<ResourceResult> toTranscode) {
            ResourceResult wrapper = toTranscode.get();
            Resource<Bitmap> bitmapResource = wrapper.bitmapResource;
            // A bitmap part takes precedence and goes through the bitmap transcoder. Otherwise the
            // GIF resource is returned as is through a raw cast, so a result that holds neither
            // yields null.
            return bitmapResource != null ? (Resource<AnimatedIconDrawable>) (Resource) bitmapTranscoder.transcode(bitmapResource) : (Resource<AnimatedIconDrawable>) (Resource) wrapper.gifResource;
        }

        @Override
        public final String getId() {
            return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
        }
    }

    public static final class GifBitmapDataProvider implements DataLoadProvider<ImageVideoWrapper, ResourceResult> {

        /**
         * Filled only by the three-argument constructor; the getters return them unchanged.
         */
        private FileLoader fileLoader;
        private GifBitmapDecoder streamLoader;
        private ResourceFactory.ResourceResultEncoder encoder;
        private ResourceEncoder<ImageVideoWrapper> sourceEncoder;

        public GifBitmapDataProvider() {
        }

        /**
         * One decoder instance serves both paths: directly as the source decoder, and as the cache
         * decoder through a FileLoader around a GlideStreamLoader that wraps the same decoder.
         */
        public GifBitmapDataProvider(ResourceRegistry registry, TransformerFactory factory, BitmapPool bitmapPool) {
            GifBitmapDecoder decoder = new GifBitmapDecoder(registry.getGifDecoder(), factory.getBitmapDecoder(), bitmapPool);
            fileLoader = new FileLoader<>(new GlideStreamLoader(decoder));
            streamLoader = decoder;
            // Results are encoded by pairing the registry's GIF encoder with the factory's bitmap
            // encoder.
            encoder = new ResourceFactory.ResourceResultEncoder(registry.getGifEncoder(), factory.getBitmapEncoder());
            sourceEncoder = registry.getSourceEncoder();
        }

        @Override
        public final ResourceDecoder<File, ResourceResult> getCacheDecoder() {
            return fileLoader;
        }

        @Override
        public final ResourceDecoder<ImageVideoWrapper, ResourceResult> getSourceDecoder() {
            return streamLoader;
        }

        @Override
        public final ResourceEncoder<ImageVideoWrapper> getSourceEncoder() {
            return sourceEncoder;
        }

        @Override
        public final ResourceEncoder<ResourceResult> getEncoder() {
            return encoder;
        }
    }

    public static final class ImageTransformer implements Transformation<ResourceResult> {

        /**
         * Both stay null with the no-argument constructor, and then transform hands back its input
         * untouched.
         */
        private GifDrawableTransformation gifTransformation;
        private BitmapTransformation bitmapTransformation;

        public ImageTransformer() {
        }

        public ImageTransformer(BitmapPool bitmapPool, BitmapTransformation bitmapTransformation) {
            this(bitmapTransformation, new GifDrawableTransformation(bitmapTransformation, bitmapPool));
        }

        private ImageTransformer(BitmapTransformation bitmapTransformation, GifDrawableTransformation gifTransformation) {
            this.bitmapTransformation = bitmapTransformation;
            this.gifTransformation = gifTransformation;
        }

        @Override
        public final Resource<ResourceResult> transform(Resource<ResourceResult> toTransform, int outWidth, int outHeight) {
            Resource<Bitmap> bitmapResource = toTransform.get().bitmapResource;
            Resource<GifDrawable> gifResource = toTransform.get().gifResource;
            // Only one part is transformed. A bitmap with a bitmap transformation wins, and the
            // GIF branch runs only when that pair is incomplete; for example, a result with a
            // bitmap but no bitmap transformation falls through to the GIF test.
            if (bitmapResource != null && bitmapTransformation != null) {
                Resource<Bitmap> transformation = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
                // A new wrapper is built only when the transformation returned a different
                // resource. An equal resource means nothing changed, so the input comes back as
                // is.
                if (!bitmapResource.equals(transformation)) {
                    ResourceResult wrapper = new ResourceResult(transformation, toTransform.get().gifResource);
                    return new ResourceFactory.ResourceResultWrapper(wrapper);
                }
            } else if (gifResource != null && gifTransformation != null) {
                Resource<GifDrawable> transformation = gifTransformation.transform(gifResource, outWidth, outHeight);
                if (!gifResource.equals(transformation)) {
                    ResourceResult wrapper = new ResourceResult(toTransform.get().bitmapResource, transformation);
                    return new ResourceFactory.ResourceResultWrapper(wrapper);
                }
            }
            return toTransform;
        }

        @Override
        public final String getId() {
            // The id comes only from the bitmap transformation, which the public constructor also
            // uses to build the GIF transformation.
            return bitmapTransformation.getId();
        }
    }

    // Glide 3's DataLoadProvider over this package's decoder and encoder copies.
    interface DataLoadProvider<T, Z> {
        ResourceDecoder<File, Z> getCacheDecoder();

        ResourceDecoder<T, Z> getSourceDecoder();

        ResourceEncoder<T> getSourceEncoder();

        ResourceEncoder<Z> getEncoder();
    }

    // Glide 3's LoadProvider: a DataLoadProvider with its model loader and transcoder.
    interface LoadProvider<A, T, Z, R> extends DataLoadProvider<T, Z> {
        DataFetcherFactory<A, T> getModelLoader();

        ResourceTranscoder<Z, R> getTranscoder();
    }

    // GIF decoder and encoders for a GifBitmapDataProvider.
    interface ResourceRegistry {
        ResourceDecoder getGifDecoder();

        ResourceEncoder getGifEncoder();

        ResourceEncoder<ImageVideoWrapper> getSourceEncoder();
    }

    // Bitmap decoder and encoder for a GifBitmapDataProvider.
    interface TransformerFactory {
        ResourceDecoder getBitmapDecoder();

        ResourceEncoder getBitmapEncoder();
    }

    // Decodes a cached file by handing its stream to a stream decoder.
    static final class FileLoader<Z> implements ResourceDecoder<File, Z> {
        /**
         * Receives each opened file's stream together with the requested size.
         */
        private final ResourceDecoder<InputStream, Z> streamDecoder;

        FileLoader(ResourceDecoder<InputStream, Z> streamDecoder) {
            this.streamDecoder = streamDecoder;
        }

        @Override
        public final Resource<Z> decode(File source, int width, int height) throws IOException {
            // The stream is closed in finally, so it is released whether decoding returns or
            // throws.
            InputStream stream = new FileInputStream(source);
            try {
                return streamDecoder.decode(stream, width, height);
            } finally {
                stream.close();
            }
        }

        @Override
        public final String getId() {
            return "";
        }
    }
}
