/*
 * Extends the read-only Map with findValue, a lookup whose result may be null.
 */
package unnamed

interface ValueMap<K, V> : Map<K,V> {

    fun findValue(key: K): V?
}
