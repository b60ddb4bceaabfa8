/*
 * Decodes an image source into either an animated GifDrawable or a Bitmap. decode passes the
 * wrapper to decodeStream, which reads the stream header to decide whether to try the GIF decoder.
 * Single-frame GIFs are turned into a pooled bitmap, and every other case falls back to the bitmap
 * decoder. The outcome comes back in a ResourceResult wrapper, or as null. The id joins both inner
 * decoders' ids and is cached after its first use.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

public final class GifBitmapDecoder implements ResourceDecoder {
    private static final DecoderFactory FACTORY = new DecoderFactory();
    private static final ParserFactory PARSER_FACTORY = new ParserFactory();
    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final BitmapPool bitmapPool;
    private final ParserFactory parserFactory;
    private final DecoderFactory gifDecoderFactory;
    /**
     * Built lazily by getId and null until its first call.
     */
    private String cachedId;

    static final class ParserFactory {
    }

    static final class DecoderFactory {
    }
    
    private ResourceFactory.ResourceResultWrapper decodeStream(ImageVideoWrapper source, int width, int height) throws IOException {
        // Initialize buffer and streams
        ByteArrayPool bufferPool = ByteArrayPool.get();
        // Borrowed from the shared pool and handed back in the finally block, so it is released
        // even when a decoder throws.
        byte[] buffer = bufferPool.getBytes();
        
        ResourceResult result = null;
        try {
            // Without a stream, the wrapper goes straight to the bitmap decoder unchanged.
            if (source.getStream() != null) {
                // Wrap stream with recyclable buffer
                InputStream recycledStream = new RecyclableBufferedInputStream(source.getStream(), buffer);
                
                // Mark stream for reset after header parsing
                recycledStream.mark(2048);
                
                // Parse header to determine image type
                ImageHeaderParser parser = new ImageHeaderParser(recycledStream);
                // The header parser reads from the marked stream, and reset then rewinds it to the
                // start; this only works while the parser stays within the 2048-byte mark limit.
                ImageHeaderParser.ImageType imageType = parser.getType();
                
                // Reset stream for actual decoding
                recycledStream.reset();
                
                // Try GIF decoding first if it's a GIF
                if (imageType == ImageHeaderParser.ImageType.GIF) {
                    Resource<GifDrawable> gifResource = gifDecoder.decode(recycledStream, width, height);
                    if (gifResource != null) {
                        GifDrawable gif = gifResource.get();
                        // Two or more frames keep the GifDrawable; a single frame is treated as a
                        // still image, so a 1-frame GIF becomes a BitmapResource.
                        if (gif.getFrameCount() > 1) {
                            // Animated GIF
                            result = new ResourceResult(null, gifResource);
                        } else {
                            // Single-frame GIF - extract first frame as bitmap
                            Bitmap firstFrame = gif.getFirstFrame();
                            // Wrapping the frame in a BitmapResource ties it to bitmapPool, so
                            // recycling it goes back through the pool.
                            Resource<Bitmap> bitmapResource = new BitmapResource(firstFrame, bitmapPool);
                            result = new ResourceResult(bitmapResource, null);
                        }
                    }
                }
                
                // If not GIF or GIF decoding failed, decode as bitmap
                if (result == null) {
                    // Reached for non-GIF types, or when the GIF decoder returned null; the
                    // buffered stream is reused together with the original file descriptor.
                    ImageVideoWrapper bitmapData = new ImageVideoWrapper(recycledStream, source.getFileDescriptor());
                    result = decodeBitmap(bitmapData, width, height);
                }
            } else {
                // Direct bitmap decoding
                result = decodeBitmap(source, width, height);
            }
        } finally {
            bufferPool.releaseBytes(buffer);
        }
        
        // Null means neither decoder produced a resource.
        return result != null ? new ResourceFactory.ResourceResultWrapper(result) : null;
    }
    
    private ResourceResult decodeBitmap(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
        return bitmapResource != null ? new ResourceResult(bitmapResource, null) : null;
    }

    public GifBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, FACTORY, PARSER_FACTORY);
    }

    private GifBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, DecoderFactory decoderFactory, ParserFactory parserFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.gifDecoderFactory = decoderFactory;
        this.parserFactory = parserFactory;
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // The source must be an ImageVideoWrapper; any other type fails with a ClassCastException.
        return decodeStream((ImageVideoWrapper) source, width, height);
    }

    @Override
    public final String getId() {
        // Puts the GIF id before the bitmap id, so "g" and "b" give "gb"; the joined string is
        // reused on later calls.
        if (this.cachedId == null) {
            this.cachedId = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.cachedId;
    }
}
