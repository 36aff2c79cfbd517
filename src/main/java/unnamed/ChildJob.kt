/*
 * Job that exposes an optional parent handle and a childCancelled hook returning Boolean.
 */
package unnamed

internal interface ChildJob : Job {
    val parent: ParentHandle?

    public fun childCancelled(cause: Throwable): Boolean
}
