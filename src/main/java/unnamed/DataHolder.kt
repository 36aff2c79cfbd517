package unnamed

/** Holds one item of data, e.g. the value of a [TreeNode]. */
open class DataHolder<T>(val data: T)
