/*
 * Read-write delegate contract: Kotlin calls getValue on property reads and setValue on writes.
 */
package unnamed

import kotlin.reflect.KProperty

public interface PropertyDelegate<T, V> : ReadWriteDelegateBase<T, V> {
  public override operator fun getValue(thisRef: T, property: KProperty<*>): V

  public operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
