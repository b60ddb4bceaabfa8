package app.core;

import android.view.KeyEvent;

/**
 * Binds views through ButterKnife for the screens that call inject.
 */
public final class ViewInjection {
    private ViewInjection() {
    }

    public static void inject(Object target) {
        ButterKnife.bind(target);
    }

    public static class ViewFinder extends ButterKnife.Finder {
    }

    /** A generated binder. */
    public interface Binder {
        void bind(ViewFinder finder, Object target, KeyEvent.Callback source);

        void unbind(Object target);
    }
}
