package unnamed

import java.util.NoSuchElementException

/**
 * An [Iterator] over a sequence of values of type `Char`.
 */
class CharArrayIterator(private val array: CharArray): CharIterator() {
    private var index = 0

    override fun nextChar(): Char {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at array.size, so hasNext stays false after the
            // failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
