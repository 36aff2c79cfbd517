/*
 * Pages MemberEpisodeListLiveViewModel for lecture 7 with a page size of two. The first page and
 * the next page together give three episodes, and the success state then reports that nothing is
 * left to load. The first page also publishes its first episode with the total count, and a reload
 * with a keyword narrows the list.
 */
package com.vallenix.android.module.vip

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.module.vip.rights.memberlive.episodelist.MemberEpisodeListLiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.PagingLoadState

/** The member live list (U1): a lecture's episodes paged by offset on the backend stand-in, filtered by a label. */
@RunWith(RobolectricTestRunner::class)
class MemberEpisodeListLiveTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun episodesArePagedByOffsetAndTheFirstPageTellsItsFirstEpisodeAndTheTotal() {
        val vm = MemberEpisodeListLiveViewModel().apply { setLectureId(7); setPageSize(2) }
        vm.loadPage(false)
        vm.loadNextPage()
        // Runs the work posted to the main looper, so loadState and the episode LiveData hold
        // their latest values.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(11L, 12L, 13L), vm.getDataList()!!.map { it.episodeDetail.id })
        assertEquals(false, (vm.loadState.value as PagingLoadState.Success).hasMoreDataToLoad)
        val (first, total) = vm.getEpisodeLiveData().value!!
        assertEquals("直播一" to 3, first.title to total)

        // loadPage(true) reloads from the first offset, and the keyword leaves two of the three
        // episodes.
        vm.setSearchKeyword("面包")
        vm.loadPage(true)
        assertEquals(listOf("直播一", "直播三"), vm.getDataList()!!.map { it.title })
    }
}
