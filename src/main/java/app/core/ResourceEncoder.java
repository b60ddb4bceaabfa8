/*
 * Writes a T to an OutputStream, reports success as a boolean, and exposes an id.
 */
package app.core;

import java.io.OutputStream;

public interface ResourceEncoder<T> {
    boolean encode(T src, OutputStream os);

    String getId();
}
