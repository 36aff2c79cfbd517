/*
 * A named marker whose toString shows its symbol inside angle brackets.
 */
package unnamed

class ChannelOfferState(
    @JvmField val symbol: String
) {
    override fun toString(): String = "<$symbol>"
}
