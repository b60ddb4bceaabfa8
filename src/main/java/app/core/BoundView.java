package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a field that the generated view binder of its class fills.
 */
@Target(ElementType.FIELD)
public @interface BoundView {
}
