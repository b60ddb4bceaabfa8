package app.core;

import android.content.Context;

/** Holds the context that the components are built from. */
final class AppContainer {
    Context context;
}
