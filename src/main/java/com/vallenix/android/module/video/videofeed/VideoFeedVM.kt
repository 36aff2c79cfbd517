/*
 * Pages a quiz's video feed, keyed by feed id. Each load calls listFeeds with the key of the
 * previous page. Only the INIT load also sends targetFeedId; later loads send 0 in its place.
 */
package com.vallenix.android.module.video.videofeed

import com.vallenix.android.module.video.videofeed.data.VideoFeed
import com.vallenix.android.paging2.LoadType
import unnamed.CollectionUtils
import unnamed.PagingViewModel
import unnamed.VideoFeedApi

class VideoFeedVM(private val tikuPrefix: String, private val quizId: Int, private var targetFeedId: Long) :
    PagingViewModel<VideoFeed, Long>() {


    override fun getStartKey() = 0L

    /**
     * The next key is the feedId of the page's last item. For example, a page ending at feedId 42
     * gives next key 42, while an empty or null page keeps the current key.
     */
    override fun attachExtraToNextKey(currKey: Long, newerList: List<VideoFeed>?): Long {
        return if (CollectionUtils.isEmpty(newerList)) {
            currKey
        } else {
            newerList!![newerList.size - 1].feedId
        }
    }

    /**
     * Read only when an INIT load is built, so the change applies from the next initial load.
     */
    fun setTargetFeedId(id: Long) {
        this.targetFeedId = id
    }

    override fun load(
        type: LoadType,
        prevKey: Long,
        pageSize: Int,
        pageLoadCallback: PagingViewModel.LoadCallback<VideoFeed>
    ) {
        VideoFeedApi.getInstance().listFeeds(
            tikuPrefix,
            quizId,
            if (type == LoadType.INIT) {
                // first page request should specify target feedId if needed
                targetFeedId
            } else {
                0L
            },
            prevKey,
            pageSize
        ).subscribe(VideoFeedLoadObserver(pageLoadCallback))
    }
}
