package app.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * The view binding runtime of ButterKnife under short names: ॱ binds to a view, ˋ binds an
 * activity or clears any other target.
 */
public final class u4ae {
    private u4ae() {
    }

    public static void ॱ(Object target, View source) {
        ButterKnife.bind(target, source);
    }

    public static void ˋ(Activity target) {
        ButterKnife.bind(target);
    }

    public static void ˋ(Object target) {
        ButterKnife.unbind(target);
    }

    /** A generated binder: ॱ binds, ˎ clears. */
    public interface If {
        void ॱ(u2cb finder, Object target, KeyEvent.Callback source);

        void ˎ(Object target);
    }

    /** Finder: ॱ with a description is a required lookup, without one an optional lookup. */
    public static class u2cb extends ButterKnife.Finder {
        public View ॱ(Object source, int id, String who) {
            return findRequiredView(source, id, who);
        }

        public View ॱ(Object source, int id) {
            return findOptionalView(source, id);
        }
    }
}
