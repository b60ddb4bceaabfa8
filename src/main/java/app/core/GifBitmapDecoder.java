package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public final class GifBitmapDecoder implements ResourceDecoder {
    private static final DecoderFactory FACTORY = new DecoderFactory();
    private static final ParserFactory PARSER_FACTORY = new ParserFactory();
    private final ResourceDecoder<ImageData, Bitmap> bitmapDecoder;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final BitmapPool bitmapPool;
    private final ParserFactory parserFactory;
    private final DecoderFactory gifDecoderFactory;
    private String cachedId;

    static final class ParserFactory {
    }

    static final class DecoderFactory {
    }
    
    private ResultFactory.Result decodeStream(ImageData source, int width, int height) throws IOException {
        // Initialize buffer and streams
        BufferPool bufferPool = BufferPool.getInstance();
        byte[] buffer = bufferPool.getBuffer();
        
        ResourceResult result = null;
        try {
            if (source.stream != null) {
                // Wrap stream with recyclable buffer
                InputStream recycledStream = new RecyclingInputStream(source.stream, buffer);
                
                // Mark stream for reset after header parsing
                recycledStream.mark(2048);
                
                // Parse header to determine image type
                ImageHeaderParser parser = new ImageHeaderParser(recycledStream);
                ImageHeaderParser.ImageType imageType = parser.getType();
                
                // Reset stream for actual decoding
                recycledStream.reset();
                
                // Try GIF decoding first if it's a GIF
                if (imageType == ImageHeaderParser.ImageType.GIF) {
                    Resource<GifDrawable> gifResource = gifDecoder.decode(recycledStream, width, height);
                    if (gifResource != null) {
                        GifDrawable gif = gifResource.get();
                        if (gif.state.header.frameCount > 1) {
                            // Animated GIF
                            result = new ResourceResult(null, gifResource);
                        } else {
                            // Single-frame GIF - extract first frame as bitmap
                            Bitmap firstFrame = gif.frameLoader.firstFrame;
                            Resource<Bitmap> bitmapResource = new BitmapResources.BitmapResource(firstFrame, bitmapPool);
                            result = new ResourceResult(bitmapResource, null);
                        }
                    }
                }
                
                // If not GIF or GIF decoding failed, decode as bitmap
                if (result == null) {
                    ImageData bitmapData = new ImageData(recycledStream, source.descriptor);
                    result = decodeBitmap(bitmapData, width, height);
                }
            } else {
                // Direct bitmap decoding
                result = decodeBitmap(source, width, height);
            }
        } finally {
            bufferPool.release(buffer);
        }
        
        return result != null ? new ResultFactory.Result(result) : null;
    }
    
    private ResourceResult decodeBitmap(ImageData source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
        return bitmapResource != null ? new ResourceResult(bitmapResource, null) : null;
    }

    public GifBitmapDecoder(ResourceDecoder<ImageData, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, FACTORY, PARSER_FACTORY);
    }

    private GifBitmapDecoder(ResourceDecoder<ImageData, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, DecoderFactory decoderFactory, ParserFactory parserFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.gifDecoderFactory = decoderFactory;
        this.parserFactory = parserFactory;
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodeStream((ImageData) source, width, height);
    }

    @Override
    public final String getId() {
        if (this.cachedId == null) {
            this.cachedId = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.cachedId;
    }
}
