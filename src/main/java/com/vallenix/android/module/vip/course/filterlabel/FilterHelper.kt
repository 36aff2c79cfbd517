package com.vallenix.android.module.vip.course.filterlabel

import androidx.lifecycle.LifecycleOwner
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import unnamed.VipApi

/** Loads the filter labels of a member lecture (the labels its episodes carry). */
class FilterHelper {

    /**
     * Hands the lecture's labels to callback: a list (empty when the episodes carry none), or null
     * when the request failed. A screen destroyed first gets nothing.
     */
    fun loadLabels(owner: LifecycleOwner, lectureId: Int, callback: (List<String>?) -> Unit) {
        VipApi.getInstance().listLectureLabels(lectureId)
            .subscribe(object : BaseApiObserver<BaseRsp<List<String>>>(owner) {
                override fun onSuccess(rsp: BaseRsp<List<String>>) {
                    callback(rsp.data ?: emptyList())
                }

                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    callback(null)
                }
            })
    }
}
