/*
 * Value holder for an id and key pair with a custom string form.
 */
package unnamed

data class DnspodConfig(
    val dnspodId: String,
    val dnspodKey: String,
) {
    override fun toString(): String = "Config(dnspodId=$dnspodId, dnspodKey=$dnspodKey)"
}
