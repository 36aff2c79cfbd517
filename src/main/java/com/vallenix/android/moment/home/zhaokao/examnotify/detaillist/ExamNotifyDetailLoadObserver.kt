/*
 * Forwards the result of one page request to the paging callback. A successful article list goes
 * to onLoaded. A failure first runs the base observer's handling and then goes to onError.
 */
package com.vallenix.android.moment.home.zhaokao.examnotify.detaillist

import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.retrofit.observer.BaseRspObserver
import unnamed.PagingViewModel

class ExamNotifyDetailLoadObserver(private val pageLoadCallback: PagingViewModel.LoadCallback<Article>) :
    BaseRspObserver<List<Article>>() {

    override fun onFailure(code: Int, e: Throwable) {
        super.onFailure(code, e)
        pageLoadCallback.onError(e)
    }

    override fun onSuccess(data: List<Article>) {
        pageLoadCallback.onLoaded(data)
    }
}
