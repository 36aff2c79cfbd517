package unnamed

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: BooleanArray): BooleanIterator = BooleanArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: ByteArray): ByteIterator = ByteArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: CharArray): CharIterator = CharArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: DoubleArray): DoubleIterator = DoubleArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: FloatArray): FloatIterator = FloatArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: IntArray): IntIterator = IntArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: LongArray): LongIterator = LongArrayIterator(array)

/**
 * 返回遍历给定数组的迭代器。
 */
public fun iterator(array: ShortArray): ShortIterator = ShortArrayIterator(array)
