package unnamed

/**
 * Deletes the user's comments and blocks their senders, reporting each outcome as a
 * [RequestProcess]; source names the screen the requests come from.
 */
class CommentOperator(private val source: String) {
    private val deletes = RequestLiveData()
    private val blocks = RequestLiveData()

    fun getDeleteLiveData(renew: Boolean) = deletes.get(renew)

    /** Someone else's comment is refused by the backend (a failure). */
    fun deleteComment(commentId: Long, source: String, reqId: Long) {
        deletes.report(CommentApi.api.removeComment(commentId))
    }

    fun getBlockLiveData(renew: Boolean) = blocks.get(renew)

    fun blockUser(userId: Long) {
        blocks.report(MomentApi.getInstance().blockUser(userId))
    }
}
