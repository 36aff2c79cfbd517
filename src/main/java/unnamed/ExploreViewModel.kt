package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Likes and unlikes a target of the explore API (an article, type 1; a comment, type 2) and
 * reports the outcome as a [RequestProcess].
 */
class ExploreViewModel : ViewModel() {
    private val likes = RequestLiveData()

    /** The live data of the like requests; renew starts a fresh one, without the old observers. */
    fun getLikeLiveData(renew: Boolean): MutableLiveData<RequestProcess> = likes.get(renew)

    /**
     * Unlikes the target when isLike (its state now), else likes it. The explore API takes a
     * numeric page id; a page named by text sends 0. reqId (the recommendation) is not sent.
     */
    fun like(isLike: Boolean, targetId: Long, targetType: Int, reqId: Long, pageId: String?) {
        val page = pageId?.toLongOrNull() ?: 0L
        likes.report(if (isLike) CommentApi.api.unlikeExplore(targetId, targetType, page)
        else CommentApi.api.likeExplore(targetId, targetType, page))
    }
}
