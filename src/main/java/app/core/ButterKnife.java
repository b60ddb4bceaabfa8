package app.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * View binding runtime. bind finds the generated {@code <Target>$$ViewBinder} of the target's class
 * (or of its nearest superclass that has one) and calls the bind method it declares, with a new
 * finder of the type that method takes; unbind calls its one-argument clearing method. ViewInjector
 * and ViewInjection hand their calls on to it.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    /** Binds an activity's fields to the views of its window. */
    public static void bind(Object target) {
        bind(target, ((Activity) target).getWindow().getDecorView());
    }

    /** Binds the target's fields to views found under source. */
    public static void bind(Object target, View source) {
        run(target, source);
    }

    /** Clears the fields that bind set. */
    public static void unbind(Object target) {
        run(target, null);
    }

    private static void run(Object target, View source) {
        Object binder = null;
        for (Class<?> c = target.getClass(); c != null && binder == null; c = c.getSuperclass()) {
            try {
                binder = Class.forName(c.getName() + "$$ViewBinder", true, c.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // No binder for this class: try its superclass.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the view binder of " + c.getName(), e);
            }
        }
        if (binder == null) {
            return;
        }
        try {
            for (Method m : binder.getClass().getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.isBridge()) {
                    continue;
                }
                if (source != null && types.length == 3) {
                    m.invoke(binder, types[0].getDeclaredConstructor().newInstance(), target, source);
                } else if (source == null && types.length == 1) {
                    m.invoke(binder, target);
                }
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot run the view binder of " + target.getClass().getName(), e);
        }
    }

    /** Looks views up by id under the source view the binder is given. */
    public static class Finder {
        public View findRequiredView(Object source, int id, String who) {
            View view = findOptionalView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who + " was not found.");
            }
            return view;
        }

        public View findRequiredView(Object source, int id) {
            return findRequiredView(source, id, "a view");
        }

        /** Returns null when source holds no view with this id. */
        public View findOptionalView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @SuppressWarnings("unchecked")
        public static <T> T castView(View view) {
            return (T) view;
        }
    }

    /**
     * A generated binder. Binders come in two shapes, typed by target or by Object and source, so
     * each shape has a default that does nothing; the runtime calls the one a binder declares.
     */
    public interface ViewBinder<T> {
        default void bind(Finder finder, T target, Object source) {
        }

        default void unbind(T target) {
        }

        default void bind(Finder finder, Object target, KeyEvent.Callback source) {
        }
    }

    /** Same as ViewBinder. */
    public interface Binder<T> extends ViewBinder<T> {
    }
}
