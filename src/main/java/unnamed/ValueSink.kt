/*
 * Combines reading and gating of a non-null value with a setter.
 */
package unnamed

interface ValueSink<T : Any> : ValueSource<T>, ValueGate<T> {
    fun setValue(value: T)
}
