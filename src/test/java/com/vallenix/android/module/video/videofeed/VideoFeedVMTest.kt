package com.vallenix.android.module.video.videofeed

import com.dalrovel.android.chushi.Backend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video feed (U2): a quiz's feeds paged by the last feed's id, the first page from a target feed; an episode feed reads its episode. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedVMTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun feedsArePagedByTheLastFeedIdAndOnlyTheFirstPageStartsAtTheTarget() {
        val vm = VideoFeedVM("bake", 3, 0L).apply { setPageSize(2) }
        vm.loadPage(false)
        vm.loadNextPage()
        val feeds = vm.getDataList()!!
        assertEquals(listOf(31L, 32L, 33L), feeds.map { it.feedId })
        assertEquals(listOf("甲", null, "丙"), feeds.map { it.episode?.title })

        vm.setTargetFeedId(32L)
        vm.loadPage(true)
        assertEquals(listOf(32L, 33L), vm.getDataList()!!.map { it.feedId })
    }
}
