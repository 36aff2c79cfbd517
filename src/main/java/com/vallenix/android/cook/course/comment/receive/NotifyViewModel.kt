package com.vallenix.android.cook.course.comment.receive

import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.CollectionUtils
import unnamed.CommentApi
import unnamed.PagingViewModel
import unnamed.StringUtils

class NotifyViewModel(private val types: IntArray,
    private val unRead: Boolean
) : PagingViewModel<Long, Notification>() {

    override fun getInitialKey(): Long {
        // -1 is the key of the first request, and an empty page also produces -1.
        return -1
    }

    override fun getNextKey(key: Long,
        dataList: MutableList<Notification>?
    ): Long {
        // The next key is the score of the last notification in the page, so the order of the
        // returned page decides the cursor.
        return if (CollectionUtils.isEmpty(dataList)) {
            -1
        } else dataList!![dataList.size - 1].score
    }

    override fun loadPage(loadType: LoadType,
        key: Long,
        pageSize: Int,
        callback: PagingViewModel.Callback<Notification>
    ) {
        // The API takes the unread filter as 1 or 0.
        val unReadFlag = if (unRead) 1 else 0
        // For example, types 1 and 2 become the string "[1,2]".
        val type = String.format("[%s]", StringUtils.join(types, ','))
        CommentApi.getApi().fetchBakeNotifications(unReadFlag, type, key, pageSize)
            .subscribe(object : BaseRspObserver<List<Notification>>() {
                override fun onFailure(code: Int, e: Throwable) {
                    callback.onError(e)
                }

                override fun onSuccess(data: List<Notification>) {
                    callback.onSuccess(data.toList())
                }
            })
    }
}
