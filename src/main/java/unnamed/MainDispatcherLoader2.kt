/*
 * Picks the main dispatcher once, at initialization, from a system property and the detected
 * dispatcher.
 */
package unnamed

private val isMainDelayEnabled: Boolean =
    SystemPropertyUtils.getBoolean("kotlinx.coroutines.main.delay", false)

val mainDispatcher: DelayScheduler = createMainDispatcher()

private fun createMainDispatcher(): DelayScheduler {
    if (!isMainDelayEnabled) {
        return kotlinx.coroutines.b.g
    }
    val detectedDispatcher = AppDispatchers.getDispatcherWrapper()

    // The detected dispatcher is used only when present and also a DelayScheduler.
    return if (isMissingDispatcher(detectedDispatcher) || detectedDispatcher !is DelayScheduler) {
        kotlinx.coroutines.b.g
    } else detectedDispatcher
}
