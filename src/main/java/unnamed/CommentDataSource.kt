package unnamed

import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseRspObserver

/**
 * The replies of a comment (targetType 2 of the comment commentId), newest first, paged by score:
 * the first page starts with the primary comment itself; each page continues below the lowest
 * score shown.
 */
class CommentDataSource(
    private val primaryComment: Comment,
    private val commentId: Long,
    private val targetType: Int
) : PagingViewModel<Comment, Long>() {

    override fun getStartKey(): Long = -1L

    override fun attachExtraToNextKey(currKey: Long, newerList: List<Comment>?): Long =
        newerList?.lastOrNull()?.score ?: currKey

    override fun load(loadType: LoadType, key: Long, pageSize: Int, pageLoadCallback: LoadCallback<Comment>) {
        CommentApi.api.fetchComments(commentId, targetType, key, pageSize).subscribe(object : BaseRspObserver<List<Comment>>() {
            override fun onSuccess(data: List<Comment>) {
                val page = data.reversed()
                pageLoadCallback.onLoaded(if (key < 0) listOf(primaryComment) + page else page)
            }

            override fun onFailure(code: Int, e: Throwable) {
                super.onFailure(code, e)
                pageLoadCallback.onError(e)
            }
        })
    }

    fun loadMore() = loadNextPage()
}
