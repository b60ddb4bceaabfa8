package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method that the generated view binder of its class attaches as a click handler.
 */
@Target(ElementType.METHOD)
public @interface OnClickBinding {
}
