package com.vallenix.android.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The paths that open a screen or a routing target. The route tables
 * (router/route/VallenixRouter_*) list the annotated classes with the same paths and priority.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();

    /** When several routes match a path, the highest priority opens. */
    int priority() default Integer.MAX_VALUE;
}
