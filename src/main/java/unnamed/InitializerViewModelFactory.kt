/*
 * Creates view models by matching the requested class against the registered initializers and
 * running the matching one's create function with the given extras.
 */
package unnamed

public class InitializerViewModelFactory(private vararg val initializers: ModelInitializer<*>) : ModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> create(
        modelClass: Class<T>,
        extras: ViewModelExtras,
    ): T {
        var viewModel: BaseViewModel? = null

        // The loop does not stop at a match, so when one class has duplicate entries the last
        // one's result is used.
        for (initializer in initializers) {
            if (initializer.modelClass == modelClass) {
                viewModel = initializer.create.invoke(extras) as? BaseViewModel
            }
        }
        // Throws IllegalArgumentException when no initializer matches, or when the matched one
        // returns something that is not a BaseViewModel.
        require(viewModel != null) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel as T
    }
}
