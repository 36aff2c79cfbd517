/*
 * Tests the themes tab of HomeActivity. Each test opens home signed out and takes the
 * CookThemeListFragment, whose list uses a ConcatAdapter that includes a ThemeListAdapter. The
 * tests check rows by their texts, loading the next page on scroll, and clicks that start screens
 * with id extras. They also check the retry footer after a failed request, the video row's player
 * settings, and the sign-in redirect when collecting. The companion videoRow() is also called from
 * MyPageTest.
 */
package com.vallenix.android.home.home.theme

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.home.home.HomeTabs
import com.vallenix.android.home.home.HomeTabs.rowAt
import com.vallenix.android.home.home.HomeTabs.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.media3.common.Player
import java.time.Duration
import stubs.login.SignInActivity
import unnamed.ApiHosts
import com.vallenix.android.cook.course.follow.CookFollowActivity
import com.vallenix.android.cook.course.video.VideoThemeActivity
import com.vallenix.android.cook.course.recipe.RecipeDetailActivity
import com.vallenix.android.cook.course.theme.ThemeDetailActivity
import com.vallenix.android.cook.course.category.CategoryActivity
import unnamed.startedScreen
import unnamed.ThemeListAdapter

/** The themes tab of /home against the backend stand-in's test data. */
@RunWith(RobolectricTestRunner::class)
class ThemeTabTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun clear() {
        // Every test here runs signed out; that is what the collect-button test relies on.
        HomeTabs.signOut()
    }

    /**
     * The cast fails the test if no fragment is registered under the class-name tag.
     */
    private fun themesTab(): CookThemeListFragment = HomeTabs.open().supportFragmentManager
        .findFragmentByTag(CookThemeListFragment::class.java.name) as CookThemeListFragment

    /**
     * Other adapters in the ConcatAdapter, such as the footer, are ignored. single() requires
     * exactly one ThemeListAdapter, and each item is mapped to its themeId.
     */
    private fun ids(tab: CookThemeListFragment) =
        (tab.binding.listView.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
            .filterIsInstance<ThemeListAdapter>().single().let { a -> (0 until a.itemCount).map { a.getItem(it)!!.themeId } }

    @Test
    fun showsTheThemesOfTheDataByTypeAndLoadsTheNextPageOnScroll() {
        val tab = themesTab()
        val list = tab.binding.listView
        // The first page holds themes 1 to 10.
        assertEquals((1L..10L).toList(), ids(tab))
        // The header above the list and row 0 both carry the first theme's heading.
        assertEquals("本周主题", tab.binding.listItemTitle.text.toString())
        assertTrue(texts(rowAt(list, 0)).containsAll(listOf("本周主题", "早餐面包", "松软")))
        assertTrue(texts(rowAt(list, 1)).containsAll(listOf("烘焙入门", "打发蛋白", "湿性发泡")))
        assertTrue(texts(rowAt(list, 2)).containsAll(listOf("小课堂", "十分钟", "全麦吐司", "黄油曲奇")))

        // Reaching the end loads the next page and appends it: themes 11 and 12 follow the first
        // ten.
        HomeTabs.scrollToEnd(list)
        assertEquals((1L..12L).toList(), ids(tab))
    }

    @Test
    fun rowsAskTheRouterForTheirScreens() {
        val tab = themesTab()
        val list = tab.binding.listView
        tab.binding.recipeCatEntry.performClick()
        // startedScreen is called only to assert that the category screen was started; its result
        // is unused.
        startedScreen(CategoryActivity::class.java)

        rowAt(list, 0).performClick()
        // Row 0 is theme 1, and its id is passed as the string "1".
        assertEquals("1", startedScreen(ThemeDetailActivity::class.java).get("themeId"))

        val subThemes = rowAt(list, 1).findViewById<androidx.recyclerview.widget.RecyclerView>(
            com.vallenix.android.home.home.R.id.theme_list)
        // Row 1 holds a nested list of sub-themes; its first entry opens theme 21.
        subThemes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("21", startedScreen(ThemeDetailActivity::class.java).get("themeId"))

        val recipes = rowAt(list, 2).findViewById<androidx.recyclerview.widget.RecyclerView>(
            com.vallenix.android.home.home.R.id.list_view)
        // Position 1 of row 2's nested recipe list opens recipe 3.
        recipes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("3", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
    }

    @Test
    fun aFailedRequestShowsTheRetryFooterWhichLoadsOnceTheBackendAnswers() {
        // The current backend setting is kept so it can be restored before the retry.
        val url = System.getProperty(ApiHosts.BACKEND_SETTING)
        // An unreachable backend address makes the first page request fail.
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1")
        val tab = themesTab()
        // When the load fails, row 0 is the retry footer rather than a theme.
        val footer = rowAt(tab.binding.listView, 0)
        assertEquals(listOf("加载失败，点击重试"), texts(footer))

        // The setting must be restored before the click, so that the retry reaches the backend.
        System.setProperty(ApiHosts.BACKEND_SETTING, url)
        footer.performClick()
        // After the retry and an idle, the first page of ten themes is in place.
        HomeTabs.idle()
        assertEquals((1L..10L).toList(), ids(tab))
    }

    @Test
    fun theVideoRowPlaysMutedAndLoopingAndOpensItsScreens() {
        val tab = themesTab()
        val row = videoRow(tab)
        assertTrue(texts(row.itemView).contains("视频主题"))
        // row.player wraps the player; the view must show the same instance.
        val player = row.player.getPlayer()
        assertSame(player, row.binding.playerView.player)
        // A muted player has volume 0, and REPEAT_MODE_ALL loops the video.
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertEquals("https://video.example/4.mp4", row.player.sourceUri)
        // Once a scroll settles with the row on screen, the row plays. (The jump of videoRow
        // settles nothing, and the check after the first page may have run before it.)
        tab.binding.listView.smoothScrollBy(0, 1)
        // Running the main looper for a simulated second lets the scroll finish and its settle
        // handling start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(player.playWhenReady)

        row.itemView.performClick()
        val theme = startedScreen(VideoThemeActivity::class.java)
        // The row opens theme "4" with notifyCommentId 0, whereas the comment button opens the
        // same screen with -1.
        assertEquals(listOf("4", 0L), listOf(theme.get("themeId"), theme.get("notifyCommentId")))
        row.binding.comment.performClick()
        assertEquals(-1L, startedScreen(VideoThemeActivity::class.java).get("notifyCommentId"))
        row.binding.recipeEntry.performClick()
        // Both the recipe entry and the follow button pass recipe "2".
        assertEquals("2", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
        row.binding.follow.performClick()
        assertEquals("2", startedScreen(CookFollowActivity::class.java).get("recipeId"))
    }

    @Test
    fun signedOutTheCollectButtonLeadsToSignIn() {
        val tab = themesTab()
        val row = videoRow(tab)
        row.binding.collect.performClick()
        // Signed out, collecting starts SignInActivity directly.
        assertEquals(SignInActivity::class.java.name,
            shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
        // The button stays unselected, so nothing was collected.
        assertFalse(row.binding.collect.isSelected)
    }

    companion object {
        /** The video theme row (theme 4 of the test data, the fourth row), scrolled into view. */
        fun videoRow(tab: CookThemeListFragment): VideoThemeViewHolder {
            // rowAt is called only to scroll row 3 into view and lay it out, so that the holder
            // lookup below does not return null.
            rowAt(tab.binding.listView, 3)
            // The cast fails if the fourth row is not a video theme.
            return tab.binding.listView.findViewHolderForAdapterPosition(3) as VideoThemeViewHolder
        }
    }
}
