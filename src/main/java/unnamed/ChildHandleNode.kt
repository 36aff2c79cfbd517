/*
 * Ties a child job to its parent job, passing parent cancellation down and child cancellation
 * causes up.
 */
package unnamed

internal class ChildHandleNode(
    @JvmField val childJob: ChildJob2
) : JobNode(), ChildHandle {

    override fun onCancellation(cause: Throwable?) {
        childJob.parentCancelled(job)
    }

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)

    override val parent: Job
        get() = job
}
