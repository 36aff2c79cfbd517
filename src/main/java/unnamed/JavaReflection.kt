package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.KTypeImpl

/**
 * Returns a [java.lang.reflect.Constructor] object for this constructor,
 * or `null` if this function is not backed by a Java constructor.
 */
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = ReflectionUtils.getCallableImpl(this)?.s()?.member as? Constructor<T>

/**
 * Returns a [java.lang.reflect.Field] instance corresponding to this property,
 * or `null` if this property is not backed by a Java field.
 */
val KProperty<*>.javaField: Field?
    get() = ReflectionUtils.getPropertyImpl(this)?.D()

/**
 * Returns a [java.lang.reflect.Method] instance corresponding to the getter of this property,
 * or `null` if the getter is not backed by a Java method.
 */
val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

/**
 * Returns a [java.lang.reflect.Method] instance corresponding to this function,
 * or `null` if this function is not represented as a Java method.
 */
val KFunction<*>.javaMethod: Method?
    get() = ReflectionUtils.getCallableImpl(this)?.s()?.member as? Method

/**
 * Returns a [java.lang.reflect.Method] instance corresponding to the setter of this property,
 * or `null` if the setter is not backed by a Java method.
 */
val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Uses the type's own Java type when there is one, else builds it from the KType. The cast throws
 * ClassCastException for a KType that is not a KTypeImpl.
 */
val KType.javaType: Type
    get() = (this as KTypeImpl).e() ?: TypesJVMKt.f(this)
