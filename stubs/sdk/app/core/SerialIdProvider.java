package app.core;

import android.content.Context;
import android.os.Build;

/** Stand-in for the analytics SDK's serial-number provider (no registry serves the SDK). */
final class SerialIdProvider extends IdProvider {
    SerialIdProvider(Context context) {
        super("serial");
    }

    @Override
    public String readId() {
        return Build.SERIAL;
    }
}
