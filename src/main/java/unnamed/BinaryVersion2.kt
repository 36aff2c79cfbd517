/*
 * Models a binary version as a list of ints, and reads one from a stream as a count followed by
 * that many ints.
 */
package unnamed

import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion2(vararg numbers: Int) : BaseVersion(*numbers) {

    fun isCompatibleWithCurrent(): Boolean = isCompatibleWith(VERSION_1_0_7)

    companion object {
        @JvmField
        val VERSION_1_0_7 = BinaryVersion2(1, 0, 7)
        @JvmField
        val EMPTY = BinaryVersion2()

        fun readVersion(stream: InputStream): BinaryVersion2 {
            val data = DataInputStream(stream)

            // readInt reads a big-endian four-byte int and throws EOFException on a short stream;
            // a size of zero or less makes 1..size empty, which yields a version with no numbers.
            val size = data.readInt()
            @Suppress("ConvertArgumentToSet")
            val numberList = (1..size).map {
                data.readInt()
            }
            return BinaryVersion2(*numberList.toIntArray())
        }
    }
}
