package unnamed

/** The texts typed but not yet sent, one per comment target, kept while the app runs. */
object CommentDraftCache {
    private val drafts = HashMap<Long, String>()

    fun getDraft(targetId: Long): String? = drafts[targetId]

    fun saveDraft(targetId: Long, text: String) {
        drafts[targetId] = text
    }

    fun clearDraft(targetId: Long) {
        drafts.remove(targetId)
    }
}
