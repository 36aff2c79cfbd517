/*
 * Collects view-model initializers, each tied to the Java class of its type, and wraps them in one
 * factory. Register every class before build, because build copies the list into a new array.
 */
package unnamed

class ComponentBuilder {
    val providers = ArrayList<ViewModelInitializer<*>>()

    fun <T : BaseViewModel> register(clazz: KClassRef<T>, initializer: (ViewModelExtras) -> T) {
        providers.add(
            ViewModelInitializer<T>(
                KClassMapping.toJavaClass(clazz),
                initializer
            )
        )
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(*providers.toTypedArray())
    }
}
