package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the payment SDK's RPC operation annotation (no registry serves the SDK). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface OperationType {
    String value();
}
