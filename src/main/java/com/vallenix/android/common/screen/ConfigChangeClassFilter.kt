/*
 * Predicate that accepts a ConfigChangeListener only when its runtime class is exactly clazz;
 * subclasses are rejected.
 */
package com.vallenix.android.common.screen

import unnamed.ConfigChangeListener

private class ConfigChangeClassFilter(private val clazz: Class<*>) :
    (ConfigChangeListener) -> Boolean {
    override fun invoke(listener: ConfigChangeListener): Boolean {
        return listener.javaClass == clazz
    }
}
