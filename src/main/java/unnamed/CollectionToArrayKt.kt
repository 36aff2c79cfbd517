/*
 * Copies a collection's elements into an array, even when its iterator yields more or fewer
 * elements than its size reports. Both overloads size the result from the reported size and fill
 * it from one iterator. They grow the array by half while elements remain, and trim it or mark its
 * end when the iterator stops early. The second overload writes into the caller's array when that
 * array is large enough.
 */
package unnamed

@JvmField
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

public fun toArray(collection: Collection<*>): Array<Any?> {
  val size = collection.size
  if (size == 0) return EMPTY_ARRAY
  val iterator = collection.iterator()
  if (!iterator.hasNext()) return EMPTY_ARRAY
  var result = arrayOfNulls<Any?>(size)
  var index = 0
  while (true) {
    result[index++] = iterator.next()
    if (index >= result.size) {
      if (!iterator.hasNext()) return result
      // The collection yields more elements than its size reported: grow by half
      var newSize = (index * 3 + 1) ushr 1
      // Example: index 10 grows to 15. When index * 3 + 1 wraps past the unsigned Int range, the
      // halved value is no larger than index, so the size is capped instead.
      if (newSize <= index) {
        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Int.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else if (!iterator.hasNext()) {
      // There were fewer elements than reported, so the array is trimmed to exactly those read.
      return result.copyOf(index)
    }
  }
}

public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
  if (array == null) throw NullPointerException()
  val size = collection.size
  if (size != 0) {
    val iterator = collection.iterator()
    if (iterator.hasNext()) {
      @Suppress("UNCHECKED_CAST")
      var result: Array<Any?> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
      var index = 0
      while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
          if (!iterator.hasNext()) return result
          // The collection yields more elements than its size reported: grow by half
          var newSize = (index * 3 + 1) ushr 1
          if (newSize <= index) {
            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
          }
          result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
          if (result === array) {
            // Mark the end of the copied elements in the caller's array
            array[index] = null
            return array
          }
          return result.copyOf(index)
        }
      }
    }
  }
  // For an empty collection, a null at index 0 marks that no elements were stored.
  if (array.isNotEmpty()) array[0] = null
  return array
}
