package com.vallenix.android.module.vip.rights.memberlive.episodelist

import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import unnamed.LiveData2
import unnamed.PageLoadCallback
import unnamed.PagingViewModel
import unnamed.VipApi

class MemberEpisodeListLiveViewModel : PagingViewModel<Int, MemberEpisode>() {

    private var lectureId: Int = 0
    private var searchKeyword: String? = null

    private val episodeResult: LiveData2<Pair<MemberEpisode, Int>> = LiveData2()

    override fun getInitialPageKey(): Int {
        return 0
    }

    /**
     * Paging is by offset: a first page of 20 items from position 0 gives next key 20.
     */
    override fun computeNextPageKey(position: Int, dataList: List<MemberEpisode>): Int {
        return position + dataList.size
    }

    override fun load(position: Int, pageSize: Int, pageLoadCallback: PageLoadCallback<MemberEpisode>) {
        VipApi.getInstance().listLectureEpisodes(lectureId, searchKeyword, position, pageSize)
            .subscribe(object : BaseApiObserver<BaseRsp<List<MemberEpisode>>>() {
                override fun onFailure(errorCode: Int, e: Throwable?) {
                    super.onFailure(errorCode, e)
                    // Errors reach the paging callback so the page load is marked failed.
                    pageLoadCallback.onFail(e)
                }

                override fun onSuccess(rsp: BaseRsp<List<MemberEpisode>>) {
                    // 首页数据返回时，通知第一条课程及总数
                    if (position == 0) {
                        if (rsp.data != null && !rsp.data.isEmpty()) {
                            episodeResult.postValue(
                                Pair(
                                    rsp.data[0],
                                    rsp.total
                                )
                            )
                        }
                    }
                    // rsp.data is passed on even when it is null or empty.
                    pageLoadCallback.onSuccess(rsp.data)
                }
            })
    }

    fun getEpisodeLiveData(): LiveData2<Pair<MemberEpisode, Int>> {
        return episodeResult
    }

    fun setSearchKeyword(kw: String?) {
        this.searchKeyword = kw
    }

    fun setLectureId(lectureId: Int) {
        this.lectureId = lectureId
    }
}
