/*
 * Supplies pages of one lecture's episodes, optionally narrowed by a search keyword, to the paging
 * helper. Keys are item offsets: the first key is 0, and each next key is the last offset plus the
 * number of items just loaded. lectureId and searchKeyword are read on each request, so they must
 * be set before a load. When the page at offset 0 arrives with items, its first episode and the
 * response total are posted to episodeResult.
 */
package com.vallenix.android.module.vip.rights.memberlive.episodelist

import androidx.lifecycle.MutableLiveData
import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.paging2.LoadType
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import unnamed.PagingViewModel
import unnamed.VipApi

class MemberEpisodeListLiveViewModel : PagingViewModel<MemberEpisode, Int>() {

    private var lectureId: Int = 0
    private var searchKeyword: String? = null

    private val episodeResult: MutableLiveData<Pair<MemberEpisode, Int>> = MutableLiveData()

    override fun getStartKey(): Int {
        return 0
    }

    /**
     * Example: offset 20 with 10 items gives 30; a null list gives the same offset back.
     */
    override fun attachExtraToNextKey(position: Int, dataList: List<MemberEpisode>?): Int {
        return position + (dataList?.size ?: 0)
    }

    override fun load(loadType: LoadType, position: Int, pageSize: Int, pageLoadCallback: LoadCallback<MemberEpisode>) {
        VipApi.getInstance().listLectureEpisodes(lectureId, searchKeyword, position, pageSize)
            .subscribe(object : BaseApiObserver<BaseRsp<List<MemberEpisode>>>() {
                override fun onFailure(errorCode: Int, e: Throwable?) {
                    super.onFailure(errorCode, e)
                    // The failure goes to the paging callback, so that page ends in an error state
                    // rather than waiting.
                    pageLoadCallback.onError(e)
                }

                override fun onSuccess(rsp: BaseRsp<List<MemberEpisode>>) {
                    // 首页数据返回时，通知第一条课程及总数
                    if (position == 0) {
                        // A first page that is null or empty posts nothing, so observers see no
                        // value for it.
                        if (rsp.data != null && !rsp.data.isEmpty()) {
                            // postValue can be called from any thread; the value reaches observers
                            // on the main thread.
                            episodeResult.postValue(
                                Pair(
                                    rsp.data[0],
                                    rsp.total
                                )
                            )
                        }
                    }
                    pageLoadCallback.onLoaded(rsp.data)
                }
            })
    }

    fun getEpisodeLiveData(): MutableLiveData<Pair<MemberEpisode, Int>> {
        return episodeResult
    }

    fun setSearchKeyword(kw: String?) {
        this.searchKeyword = kw
    }

    fun setLectureId(lectureId: Int) {
        this.lectureId = lectureId
    }
}
