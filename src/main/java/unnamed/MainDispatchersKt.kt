/*
 * Builds the main dispatcher from its factory, turning any creation failure into a placeholder
 * dispatcher that keeps the cause and a hint.
 */
package unnamed

@JvmField
internal val FAST_SERVICE_LOADER_ENABLED = true

internal fun createMissingDispatcher(
    cause: Throwable? = null,
    errorHint: String? = null
): MissingMainDispatcher {
    // With the flag on, the failure is deferred into a placeholder; otherwise the cause, or a
    // generic missing-module error, is thrown at once.
    if (FAST_SERVICE_LOADER_ENABLED) return MissingMainDispatcher(cause, errorHint)
    cause ?: throwMissingMainError()
    throw cause
}

internal val MainDispatcher.isMissingDispatcher
    get() : Boolean = immediate is MissingMainDispatcher

internal fun throwMissingMainError(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}

internal fun MainDispatcherFactory.createMainDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher =
    try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        createMissingDispatcher(cause, hintOnError())
    }
