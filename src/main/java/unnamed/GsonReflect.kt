/*
 * Provides two reflection helpers for Gson-style reading: a fallback value for a constructor
 * parameter, and a property's type resolved against a TypeToken's generic arguments.
 */
package unnamed

import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty
import kotlin.reflect.javaType

/**
 * A nullable parameter gets null. A non-null primitive or String gets its zero-like value, and any
 * other non-null type also gets null, so a non-null List parameter yields null.
 */
val KParameter.defaultValue: Any?
    get() = if (type.isMarkedNullable) null
    else when (type.classifier as? KClass<*>) {
        Boolean::class -> false
        Byte::class -> 0.toByte()
        Char::class -> 0.toChar()
        Double::class -> 0.toDouble()
        Float::class -> 0f
        Int::class -> 0
        Long::class -> 0L
        Short::class -> 0.toShort()
        String::class -> ""
        else -> null
    }

/**
 * Resolves the property's Java type in the context of this token's type and raw class. A property
 * declared as T in Box<T>, read through a token for Box<String>, therefore yields a token for
 * String.
 */
@OptIn(ExperimentalStdlibApi::class)
fun TypeToken<*>.resolveType(property: KProperty<*>): TypeToken<*> =
    TypeToken.get(`$Gson$Types`.resolve(type, rawType, property.returnType.javaType))
