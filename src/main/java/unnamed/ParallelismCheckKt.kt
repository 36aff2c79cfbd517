/*
 * Rejects parallelism below one with IllegalArgumentException; for example, zero fails.
 */
package unnamed

internal fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
