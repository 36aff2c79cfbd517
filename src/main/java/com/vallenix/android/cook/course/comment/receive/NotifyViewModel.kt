/*
 * Loads pages of notifications from CommentApi for a fixed set of types and an unread flag. Each
 * page is keyed by the score of the last item in the page before it.
 */
package com.vallenix.android.cook.course.comment.receive

import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CollectionUtils
import unnamed.CommentApi
import unnamed.PagingViewModel
import org.apache.commons.lang3.StringUtils

class NotifyViewModel(private val types: IntArray,
    private val unRead: Boolean
) : PagingViewModel<Notification, Long>() {

    override fun getStartKey(): Long {
        return -1
    }

    override fun attachExtraToNextKey(key: Long,
        dataList: List<Notification>?
    ): Long {
        // A null or empty page gives -1, the same value that getStartKey returns.
        return if (CollectionUtils.isEmpty(dataList)) {
            -1
        } else dataList!![dataList.size - 1].score
    }

    override fun load(loadType: LoadType,
        key: Long,
        pageSize: Int,
        callback: PagingViewModel.LoadCallback<Notification>
    ) {
        val unReadFlag = if (unRead) 1 else 0
        // For example, types {1, 2} become "[1,2]".
        val type = String.format("[%s]", StringUtils.join(types, ','))
        CommentApi.api.fetchBakeNotifications(unReadFlag, type, key, pageSize)
            .subscribe(object : BaseRspObserver<List<Notification>>() {
                override fun onFailure(code: Int, e: Throwable) {
                    callback.onError(e)
                }

                override fun onSuccess(data: List<Notification>) {
                    // toList() gives the callback a new list rather than the response's own.
                    callback.onLoaded(data.toList())
                }
            })
    }
}
