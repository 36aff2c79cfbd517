package unnamed

/** Hears whether a view inside a feed item (e.g. a list of its own) is being dragged. */
fun interface TouchStateListener {
    fun onTouchStateChanged(touching: Boolean)
}
