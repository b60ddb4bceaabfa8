package app.core;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/** Stand-in for the analytics SDK's serializer (no registry serves the SDK): out writes into buffer. */
final class Serializer {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    final OutputStream out = buffer;
}
