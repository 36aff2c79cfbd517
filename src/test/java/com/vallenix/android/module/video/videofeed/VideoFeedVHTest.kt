/*
 * Drives a real VideoFeedVH inside a Robolectric activity. A VideoFeedVM loads the first page, and
 * the first feed's episode is bound with a PlayPageDelegate that records each opened page and a
 * TouchStateListener that records each touch flag. The row is then activated, scrolled, clicked
 * and deactivated, with the view and lifecycle state checked after each step. CookScreens is
 * started before every test and stopped after it. A second test checks the EpisodeUtils rules on
 * bare Episode values.
 */
package com.vallenix.android.module.video.videofeed

import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.LiveConfig
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import unnamed.EpisodeUtils
import unnamed.KeynotePaths
import unnamed.PlayPageDelegate
import unnamed.TouchStateListener

/**
 * The video feed's row (U2) on a feed of the backend stand-in: binding an episode preloads its
 * keynote and loads its cover; while the row is active its live page (the entrance to the live
 * room) lives with the row's own lifecycle and opens the episode through the host.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFeedVHTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        // Started with null instead of a phone and password, so the row runs without a signed-in
        // user.
        CookScreens.start(null)
        // Reports external storage as mounted, so the keynote file read back below can be found at
        // its path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun stop() = CookScreens.stop()

    @Test
    fun theRowPreloadsItsKeynoteLoadsItsCoverAndItsLivePageOpensTheEpisode() {
        val activity = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        // A target feed id of 0L starts the first page at the beginning. In this data, index 0
        // carries a live or replayed episode and index 2 carries one that is neither.
        val vm = VideoFeedVM("bake", 3, 0L)
        vm.loadPage(false)
        val episode = vm.getDataList()!![0].episode!!
        val opened = mutableListOf<String>()
        val touches = mutableListOf<Boolean>()
        val host = object : PlayPageDelegate {
            // Only position 0 counts as current, which is the position bound below, so the row
            // acts as the current item.
            override fun isCurrentItem(position: Int) = position == 0
            override fun openPlayPage(kePrefix: String, episodeId: Long, bizType: Int, bizId: Long) {
                // Each call is kept as one "prefix/episodeId/bizType/bizId" string, so a whole
                // call compares in one assertion, e.g. "bake/11/2/7".
                opened += "$kePrefix/$episodeId/$bizType/$bizId"
            }
        }
        val holder = VideoFeedVH(parent)
        parent.addView(holder.itemView)
        holder.bind(0, episode, host, TouchStateListener { touches += it })
        // Runs the queued work of bind, namely the keynote preload and the cover load, before
        // anything is checked.
        CookScreens.idle()

        assertEquals("%PDF-1.4 keynote 5", File(KeynotePaths.getFilePath(11, 0, "bake", 5)).readText())
        // The tag id belongs to the image library, so it is looked up by name at run time. A
        // non-null tag means a load target was set on the cover view.
        val glideTag = activity.resources.getIdentifier("glide_custom_view_target_tag", "id", activity.packageName)
        assertNotNull(holder.binding.cover.getTag(glideTag))

        // Activating creates the live page and moves the row's own lifecycle to RESUMED.
        holder.setActive(true)
        val page = holder.livePage!!
        assertEquals(Lifecycle.State.RESUMED, holder.feedLifecycle!!.lifecycle.currentState)
        assertEquals(View.VISIBLE, page.enterButton!!.visibility)
        // A non-zero offset hides the enter button, and the return to offset 0 shows it again. The
        // two dispatches report touches as true, then false.
        holder.dispatchScrollChanged(0, 1, 0.3f, 1)
        assertEquals(View.GONE, page.enterButton!!.visibility)
        holder.dispatchScrollChanged(0, 0, 0f, 0)
        assertEquals(View.VISIBLE, page.enterButton!!.visibility)
        assertEquals(listOf(true, false), touches)
        // The click reaches host.openPlayPage with the episode's prefix, id and biz values.
        page.enterButton!!.performClick()
        assertEquals(listOf("bake/11/2/7"), opened)

        // Deactivating destroys the row lifecycle, exits the page and removes it from its
        // container, in one call.
        holder.setActive(false)
        assertEquals(Lifecycle.State.DESTROYED, holder.feedLifecycle!!.lifecycle.currentState)
        assertTrue(page.isExited)
        assertEquals(0, holder.binding.livePageContainer.childCount)

        // Rebound to an episode that is neither live nor replayed: nothing to preload, no cover asked.
        holder.clearState()
        assertNull(holder.livePage)
        // A fresh holder, so no cover tag is left over from the first bind.
        val idle = VideoFeedVH(parent)
        idle.bind(2, vm.getDataList()!![2].episode!!, host, TouchStateListener { })
        assertNull(idle.binding.cover.getTag(glideTag))
    }

    @Test
    fun episodeKinds() {
        // Only playStatus 0 counts as no live data; 1 and 3 do not.
        assertTrue(EpisodeUtils.isNoLiveData(Episode(playStatus = 0)))
        assertFalse(EpisodeUtils.isNoLiveData(Episode(playStatus = 1)))
        assertFalse(EpisodeUtils.isNoLiveData(Episode(playStatus = 3)))
        assertTrue(EpisodeUtils.isAudioFilterEpisode(Episode(liveConfig = LiveConfig(avForwardType = 1))))
        assertTrue(EpisodeUtils.isScrambleEpisode(Episode(liveConfig = LiveConfig(exerciseBizType = 2))))
        // Of teachChannel 1, 2 and 3, only 1 counts as an episode without teacher video.
        assertEquals(listOf(true, false, false), listOf(1, 2, 3).map { EpisodeUtils.isNoTeacherVideoEpisode(Episode(teachChannel = it)) })
        assertTrue(EpisodeUtils.isMockTeacherEpisode(Episode(teachChannel = 2)))
        assertTrue(EpisodeUtils.isPlaybackEpisode(Episode(teachChannel = 3)))
        // A null episode gives false rather than throwing.
        assertFalse(EpisodeUtils.isScrambleEpisode(null))
    }
}
