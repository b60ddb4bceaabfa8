package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.torleren.unifi.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// glide流加载
public final class GlideStreamLoader implements ResourceDecoder<InputStream, ResourceResult> {

    private GifBitmapDecoder loader;

    public GlideStreamLoader() {
    }

    public GlideStreamLoader(GifBitmapDecoder gb) {
        this.loader = gb;
    }

    @Override
    public final String getId() {
        return this.loader.getId();
    }

    @Override
    public final Resource<ResourceResult> decode(InputStream source, int width, int height) throws IOException {
        InputStream stream = source;
        return this.loader.decode(new ReusableInputStream(stream, null), width, height);
    }

    // glide一般加载
    public static final class GenericLoadProvider<A, T, Z, R> implements LoadProvider<A, T, Z, R> {

        public static final int base_container = com.torleren.unifi.R.layout.base_container;
        public static final int dialog_grid = com.torleren.unifi.R.layout.dialog_grid;
        public static final int dialog_list = com.torleren.unifi.R.layout.dialog_list;
        public static final int dialog_view = com.torleren.unifi.R.layout.dialog_view;

        private DataFetcherFactory<A, T> modelLoader;
        private ResourceTranscoder<Z, R> transcoder;
        private DataLoadProvider<T, Z> dataLoadProvider;

        public GenericLoadProvider() {
        }

        public GenericLoadProvider(DataFetcherFactory<A, T> modelLoader, ResourceTranscoder<Z, R> transcoder,
                            DataLoadProvider<T, Z> dataLoadProvider) {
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
    public static final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawableResource> {

        public static final int dialogplus_content_container = R.id.dialogplus_content_container;
        public static final int dialogplus_footer_container = R.id.dialogplus_footer_container;
        public static final int dialogplus_header_container = R.id.dialogplus_header_container;
        public static final int dialogplus_list = R.id.dialogplus_list;
        public static final int dialogplus_outmost_container = R.id.dialogplus_outmost_container;
        public static final int dialogplus_view_container = R.id.dialogplus_view_container;

        private Resources resources;
        private BitmapPool bitmapPool;

        public BitmapDrawableTranscoder() {
        }

        public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
            this.resources = resources;
            this.bitmapPool = bitmapPool;
        }

        @Override
        public final Resource<BitmapDrawableResource> transcode(Resource<Bitmap> toTranscode) {
            BitmapDrawableResource drawable = new BitmapDrawableResource(resources, toTranscode.get());
            return new DrawableRecycleResource(drawable, bitmapPool);
        }

        @Override
        public final String getId() {
            return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
        }
    }

    // gif转animatedIconDrawable
    public static final class GifDrawableTranscoder implements ResourceTranscoder<ResourceResult, AnimatedIconDrawable> {

        public static final int dialogplus_default_center_margin = R.dimen.dialogplus_default_center_margin;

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
            return bitmapResource != null ? (Resource<AnimatedIconDrawable>) (Resource) bitmapTranscoder.transcode(bitmapResource) : (Resource<AnimatedIconDrawable>) (Resource) wrapper.gifResource;
        }

        @Override
        public final String getId() {
            return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
        }
    }

    public static final class GifBitmapDataProvider implements DataLoadProvider<ReusableInputStream, ResourceResult> {

        public static final int dialogplus_black_overlay = R.color.dialogplus_black_overlay;
        public static final int dialogplus_card_shadow = R.color.dialogplus_card_shadow;

        private FileLoader fileLoader;
        private GifBitmapDecoder streamLoader;
        private ResourceFactory.GifDrawableEncoder encoder;
        private ResourceEncoder<ReusableInputStream> sourceEncoder;

        public GifBitmapDataProvider() {
        }

        public GifBitmapDataProvider(ResourceRegistry registry, TransformerFactory factory, BitmapPool bitmapPool) {
            GifBitmapDecoder decoder = new GifBitmapDecoder(registry.getGifDecoder(), factory.getBitmapDecoder(), bitmapPool);
            fileLoader = new FileLoader<>(new GlideStreamLoader(decoder));
            streamLoader = decoder;
            encoder = new ResourceFactory.GifDrawableEncoder(registry.getGifEncoder(), factory.getBitmapEncoder());
            sourceEncoder = registry.getSourceEncoder();
        }

        @Override
        public final ResourceDecoder<File, ResourceResult> getCacheDecoder() {
            return fileLoader;
        }

        @Override
        public final ResourceDecoder<ReusableInputStream, ResourceResult> getSourceDecoder() {
            return streamLoader;
        }

        @Override
        public final ResourceEncoder<ReusableInputStream> getSourceEncoder() {
            return sourceEncoder;
        }

        @Override
        public final ResourceEncoder<ResourceResult> getEncoder() {
            return encoder;
        }
    }

    public static final class ImageTransformer implements ResourceTransformer<ResourceResult> {

        public static final int fade_in_center = R.anim.fade_in_center;
        public static final int fade_out_center = R.anim.fade_out_center;
        public static final int slide_in_bottom = R.anim.slide_in_bottom;
        public static final int slide_in_top = R.anim.slide_in_top;
        public static final int slide_out_bottom = R.anim.slide_out_bottom;
        public static final int slide_out_top = R.anim.slide_out_top;

        private TransformerFactory.BitmapTransformer gifTransformation;
        private BitmapTransformation bitmapTransformation;

        public ImageTransformer() {
        }

        public ImageTransformer(BitmapPool bitmapPool, BitmapTransformation bitmapTransformation) {
            this(bitmapTransformation, new TransformerFactory.BitmapTransformer(bitmapTransformation, bitmapPool));
        }

        private ImageTransformer(BitmapTransformation bitmapTransformation, TransformerFactory.BitmapTransformer gifTransformation) {
            this.bitmapTransformation = bitmapTransformation;
            this.gifTransformation = gifTransformation;
        }

        @Override
        public final Resource<ResourceResult> transform(Resource<ResourceResult> toTransform, int outWidth, int outHeight) {
            Resource<Bitmap> bitmapResource = toTransform.get().bitmapResource;
            Resource<GifData> gifResource = toTransform.get().gifResource;
            if (bitmapResource != null && bitmapTransformation != null) {
                Resource<Bitmap> transformation = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
                if (!bitmapResource.equals(transformation)) {
                    ResourceResult wrapper = new ResourceResult(transformation, toTransform.get().gifResource);
                    return new ResourceFactory.ResourceResultWrapper(wrapper);
                }
            } else if (gifResource != null && gifTransformation != null) {
                Resource<GifData> transformation = gifTransformation.transform(gifResource, outWidth, outHeight);
                if (!gifResource.equals(transformation)) {
                    ResourceResult wrapper = new ResourceResult(toTransform.get().bitmapResource, transformation);
                    return new ResourceFactory.ResourceResultWrapper(wrapper);
                }
            }
            return toTransform;
        }

        @Override
        public final String getId() {
            return bitmapTransformation.getId();
        }
    }
}
