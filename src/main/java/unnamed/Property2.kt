package unnamed

import kotlin.reflect.KProperty

/**
 * A property read from an instance of T, which can also be called as a function from T to V.
 */
interface Property2<T : Any, out V> : KProperty<V>, Function1<T, V> {
    /** Returns the value of the property for the given object. */
    public operator fun get(receiver: T): V

    /**
     * Returns the property delegate for the specified [receiver].
     */
    public fun getDelegate(receiver: T): Any?

    /** Represents the getter for the property. */
    public override val getter: Getter2<T, V>

    /** Represents the getter of a property. */
    public interface Getter2<T : Any, out V> : KProperty.Getter<V>, Function1<T, V>
}
