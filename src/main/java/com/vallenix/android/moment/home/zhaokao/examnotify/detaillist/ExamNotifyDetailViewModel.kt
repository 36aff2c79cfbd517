/*
 * Supplies article pages for the exam-notice list. The page key is an item offset, starting at 0.
 * Each request sends the remind type and id set by the activity, along with that offset and the
 * page size.
 */
package com.vallenix.android.moment.home.zhaokao.examnotify.detaillist

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.paging2.LoadType
import unnamed.PagingViewModel
import unnamed.ZhaokaoApi

class ExamNotifyDetailViewModel : PagingViewModel<Article, Int>() {

    private var remindType = 0

    private var remindId = 0L

    fun setRemindParams(remindType: Int, remindId: Long) {
        this.remindType = remindType
        this.remindId = remindId
    }

    override fun getStartKey(): Int {
        return 0
    }

    // The next key is the offset after the items loaded so far
    override fun attachExtraToNextKey(offset: Int, list: List<Article>?): Int {
        // For example, offset 20 plus a page of 10 articles gives 30. A null list leaves the
        // offset unchanged.
        return offset + (list?.size ?: 0)
    }

    override fun load(
        loadType: LoadType,
        offset: Int,
        pageSize: Int,
        loadCallback: LoadCallback<Article>
    ) {
        ZhaokaoApi.api().getExamNotifyDetailList(remindType, remindId, offset, pageSize)
            .subscribe(ExamNotifyDetailLoadObserver(loadCallback))
    }
}
