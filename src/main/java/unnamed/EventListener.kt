/*
 * Callback that receives a named event with two packed ints and dimensions.
 */
package unnamed

interface EventListener {
    fun onEvent(eventName: String, packed1: Int, packed2: Int, width: Int, height: Int)
}
