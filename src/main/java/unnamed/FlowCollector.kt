package unnamed

/**
 * Receives values one by one, either singly, from an iterator or from a sequence.
 */
abstract class FlowCollector<in T> {
  /**
   * Collects the given value.
   */
  abstract suspend fun emit(value: T)

  /**
   * Collects every value of the given iterator.
   */
  abstract suspend fun emitAll(iterator: Iterator<T>)

  /**
   * Collects every value of the given sequence.
   */
  suspend fun collect(sequence: Sequence<T>) {
    // Delegates to emitAll; the sequence is iterated once per call.
    emitAll(sequence.iterator())
  }
}
