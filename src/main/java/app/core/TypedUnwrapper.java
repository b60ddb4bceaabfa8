package app.core;

import java.lang.reflect.Type;

/** Turns a value into the given type, for the types it supports. */
interface TypedUnwrapper {
    Object unwrap(Object object, Type requiredType);

    boolean isSupported(Class<?> type);
}
