package app.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * Binds views through ButterKnife (inject, bind) and unbinds them (reset).
 */
public final class ViewInjector {
    private ViewInjector() {
    }

    public static void inject(Object target) {
        ButterKnife.bind(target);
    }

    public static void inject(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void bind(Object target) {
        ButterKnife.bind(target);
    }

    public static void bind(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void reset(Object target) {
        ButterKnife.unbind(target);
    }

    public static class Finder extends ButterKnife.Finder {
        /** Returns null when source holds no view with this id. */
        public View findView(Object source, int id) {
            return findOptionalView(source, id);
        }
    }

    public static class ViewFinder extends Finder {
    }

    /** A generated binder; it declares one of the two bind shapes. */
    public interface Binder {
        default void bind(Finder finder, Object target, KeyEvent.Callback source) {
        }

        default void bind(ViewFinder finder, Object target, KeyEvent.Callback source) {
        }

        void unbind(Object target);
    }
}
