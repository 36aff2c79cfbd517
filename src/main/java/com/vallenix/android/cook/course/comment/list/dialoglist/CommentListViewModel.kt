/*
 * Loads a target's comments one page at a time, keyed by a Long cursor. Loading starts at key -1.
 * Each later key is the score of the last comment in the list given to attachExtraToNextKey, or -1
 * when that list is empty or null. A positive notifyCommentId switches to the notification
 * endpoint, and with it a failed load also reports onNotFound.
 */
package com.vallenix.android.cook.course.comment.list.dialoglist

import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CollectionUtils
import unnamed.CommentApi
import unnamed.NotifyCommentFindListener
import unnamed.PagingViewModel

class CommentListViewModel(
    private val targetId: Long,
    private val targetType: Int,
    private val notifyCommentId: Long,
    private val notifyCommentFindListener: NotifyCommentFindListener?
): PagingViewModel<Comment, Long>() {

    override fun getStartKey(): Long = -1

    /**
     * Public entry point that only forwards to load.
     */
    fun loadData(
        loadType: LoadType,
        cursor: Long,
        itemCount: Int,
        pageLoadCallback: PagingViewModel.LoadCallback<Comment>
    ) {
        load(loadType, cursor, itemCount, pageLoadCallback)
    }

    override fun attachExtraToNextKey(cursor: Long, dataList: List<Comment>?): Long {
        return if (CollectionUtils.isEmpty(dataList)) {
            -1
        } else {
            // With scores 9, 7, 4, the next key is 4.
            dataList!![dataList.size - 1].score
        }
    }

    override fun load(
        loadType: LoadType,
        cursor: Long,
        itemCount: Int,
        pageLoadCallback: PagingViewModel.LoadCallback<Comment>
    ) {
        val observable = if (notifyCommentId > 0) {
            CommentApi.api.fetchNotificationComments(targetId, targetType, notifyCommentId, cursor, itemCount)
        } else {
            CommentApi.api.fetchComments(targetId, targetType, cursor, itemCount)
        }

        observable.subscribe(object : BaseRspObserver<List<Comment>>() {
            override fun onSuccess(data: List<Comment>) {
                // Hands the page on in the reverse of the response order.
                pageLoadCallback.onLoaded(data.reversed())
            }

            override fun onFailure(code: Int, e: Throwable) {
                super.onFailure(code, e)
                // The error goes to the paging callback in every case. The not-found report below
                // is added only in notification mode.
                pageLoadCallback.onError(e)
                if (notifyCommentId > 0) {
                    notifyCommentFindListener?.onNotFound()
                }
            }
        })
    }
}
