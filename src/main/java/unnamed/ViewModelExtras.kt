package unnamed

/**
 * Extra information passed to view model factories.
 *
 * Keys are instances of [ViewModelExtras.Key], which also carry the type of the value.
 */
public abstract class ViewModelExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * T ties each key to the type of its value.
     */
    public interface Key<T>

    public abstract operator fun <T> get(key: Key<T>): T?

    /** Represents an empty extras instance. */
    public object EmptyExtras : ViewModelExtras() {
        // This returns null for every key, so empty extras never throw.
        override operator fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
