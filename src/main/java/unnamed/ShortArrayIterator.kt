/*
 * Iterates a ShortArray in index order, throwing NoSuchElementException past the end.
 */
package unnamed

import java.util.NoSuchElementException

class ShortArrayIterator(private val array: ShortArray) : ShortIteratorBase() {
  var index = 0

  override fun hasNext(): Boolean = index < array.size

  override fun nextShort(): Short {
    try {
      return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // Undoes the postfix increment so index stays at array.size after a failed call.
      index--
      throw NoSuchElementException(e.message)
    }
  }
}
