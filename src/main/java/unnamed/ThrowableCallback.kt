package unnamed

/**
 * Subclasses receive failures through handle, which also accepts null.
 */
internal abstract class ThrowableCallback : Function1<Throwable, Unit> {
    /**
     * Handles the given [throwable], which may be null.
     */
    abstract fun handle(throwable: Throwable?)

}
