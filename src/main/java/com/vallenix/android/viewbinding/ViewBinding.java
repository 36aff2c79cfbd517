package com.vallenix.android.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Marks a field of a screen, dialog or fragment that holds its view binding: the base class
 * inflates the field's binding class (its static inflate(LayoutInflater, ViewGroup, boolean)) and
 * sets the field before onCreate of the subclass goes on.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewBinding {

    final class Injector {
        private Injector() {
        }

        /**
         * Inflates the binding of the first @ViewBinding field of target's class or its
         * superclasses, sets the field and returns the binding's root; null when there is none.
         */
        public static View inject(Object target, LayoutInflater inflater, ViewGroup parent) {
            for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(ViewBinding.class)) {
                        continue;
                    }
                    try {
                        Method inflate = field.getType().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        Object binding = inflate.invoke(null, inflater, parent, false);
                        field.setAccessible(true);
                        field.set(target, binding);
                        return (View) field.getType().getMethod("getRoot").invoke(binding);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + field.getType().getName(), e);
                    }
                }
            }
            return null;
        }
    }
}
