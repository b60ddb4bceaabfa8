package app.core;

import android.os.Build;

/** Stand-in for the analytics SDK's build-fingerprint provider (no registry serves the SDK). */
final class StaticIdProvider extends IdProvider {
    StaticIdProvider() {
        super("build");
    }

    @Override
    public String readId() {
        return Build.FINGERPRINT;
    }
}
