package unnamed

/**
 * What the chat search pages know of the chat searched: the backend's conversation id and type
 * (1 group, 2 one-to-one), the signed-in user's and the other side's id, name and avatar. The
 * file page reads the senders' names and avatars through it (the other name of this class there,
 * SearchContext, is pointed at it).
 */
class SearchSummary {
    var conversationId: Long = 0
    var type: Int = 2
    var selfId: String? = null
    var selfName: String? = null
    var selfAvatarUrl: String? = null
    var userPeer: String? = null
    var peerName: String? = null
    var peerAvatarUrl: String? = null

    /** The user's own name for their messages; else the other side's, or the sender's id. */
    fun nameOf(sender: String?): String? = if (sender == selfId) selfName else peerName ?: sender

    fun avatarUrlOf(sender: String?): String? = if (sender == selfId) selfAvatarUrl else peerAvatarUrl
}
