package unnamed

/** The frames of a video to encode, one at a time: [next] hands the following frame, [recycle] takes a used one back. */
interface FrameSource<T> {
    fun prepare()

    fun next(): T

    fun recycle(frame: T)

    fun release()

    fun size(): Int
}
