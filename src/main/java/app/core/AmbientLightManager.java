package app.core;

import android.content.Context;

/**
 * Ambient light handling of the scan screen. The screen makes it with a context alone and only
 * closes it: it reads no sensor and switches no torch, so close has nothing to release.
 */
public final class AmbientLightManager {

    public AmbientLightManager(Context context) {
    }

    public void close() {
    }
}
