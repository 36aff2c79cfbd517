/*
 * Chooses the main coroutine dispatcher once, when the object initializes. Factories come from
 * ServiceLoaderCache, or from java.util.ServiceLoader when the property
 * kotlinx.coroutines.fast.service.loader is false.
 */
package unnamed

import java.util.ServiceLoader

internal object MainDispatcherLoader {
    val useFastServiceLoader =
        systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (useFastServiceLoader) {
                ServiceLoaderCache.loadMainDispatcherFactories()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            // The factory with the highest loadPriority builds the dispatcher and receives all
            // factories. No factory or a null result falls back to the missing dispatcher.
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (cause: Throwable) {
            createMissingDispatcher(cause)
        }
    }
}
