/*
 * Base node tied to one AbstractJob that always reports active, has no parent handle, and on
 * dispose removes itself from that job; set job before dispose or toString.
 */
package unnamed

abstract class JobBoundBase : RemoveOnCancelNode(), Job, Incomplete {
    lateinit var job: AbstractJob

    override val parentHandle: NodeList?
        get() = null

    override val isActive: Boolean
        get() = true

    override fun dispose() {
        job.removeNode(this)
    }

    override fun toString(): String =
        "${DebugStrings.simpleClassName(this)}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"

}
