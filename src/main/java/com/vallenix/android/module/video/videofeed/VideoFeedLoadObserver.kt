/*
 * Hands a feed-list response to the paging callback: on success its list goes to onLoaded, and on
 * failure the base observer's handling runs first, then onError gets the throwable.
 */
package com.vallenix.android.module.video.videofeed

import com.vallenix.android.module.video.videofeed.data.VideoFeed
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseObserver
import unnamed.PagingViewModel

class VideoFeedLoadObserver(private val callback: PagingViewModel.LoadCallback<VideoFeed>) :
    BaseObserver<BaseRsp<List<VideoFeed>>>() {

    override fun onSuccess(r: BaseRsp<List<VideoFeed>>) {
        val data = r.data
        callback.onLoaded(data as MutableList<VideoFeed>)
    }

    override fun onFailure(code: Int, e: Throwable) {
        super.onFailure(code, e)
        callback.onError(e)
    }
}
