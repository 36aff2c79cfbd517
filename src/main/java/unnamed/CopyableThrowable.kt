package unnamed

/**
 * An exception that can create a copy of itself.
 */
public interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    /**
     * Creates a copy of this exception, or returns null if no copy can be made.
     */
    public fun createCopy(): T?
}
