/*
 * Decodes a T source into a Resource<Z> at a target size; getId names the decoder.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}
