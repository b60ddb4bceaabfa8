package app.core;

/** Type checks for values that are handed on as they are. */
final class SimpleValueTypes {
    private SimpleValueTypes() {
    }

    /** True for primitives, their boxes and strings. */
    static boolean isSupportedClass(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Boolean.class
                || type == Character.class || Number.class.isAssignableFrom(type);
    }
}
