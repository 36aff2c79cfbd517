/*
 * Opens the follow screen for recipe 501 through the Router and waits until its steps have loaded.
 * The tests check the pages and the step panel with its part tabs and title rows. They also check
 * that only the current page plays, that paging and onPause stop the player, that the progress
 * dialog moves to the recreated activity, and that the panel opens even when loading fails. idle()
 * moves the main looper 300 ms forward, so posts delayed by up to that much also run.
 */
package com.vallenix.android.cook.course.follow

import com.vallenix.android.cook.course.CookScreens
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCourseFollowActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.Duration
import unnamed.FollowVideoHolder

/**
 * /cook/follow?recipeId= against the backend stand-in's test data: recipe 501 has the parts 和面
 * (two video steps) and 烘烤 (a video step and a picture step).
 */
@RunWith(RobolectricTestRunner::class)
class CookFollowTest {
    @get:Rule
    val backend = Backend()

    /**
     * idleFor also runs tasks posted with a delay of up to 300 ms, not just those already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The screen opened through the Router, with its steps loaded. */
    private fun open(recipeId: Long): ActivityController<CookFollowActivity> {
        val controller = CookScreens.route("/cook/follow?recipeId=$recipeId", CookFollowActivity::class.java)
        // Polls up to 100 times, sleeping 20 ms each time, until the pager has an adapter; once it
        // has one, the remaining turns do nothing. If the adapter never appears, this still
        // returns, and later !! calls fail.
        repeat(100) {
            if (controller.get().binding.viewPager.adapter == null) {
                Thread.sleep(20)
                idle()
            }
        }
        idle()
        return controller
    }

    /** The screen's binding (a private field). */
    private val CookFollowActivity.binding
        get() = CookFollowActivity::class.java.getDeclaredField("binding").also { it.isAccessible = true }
            .get(this) as CookCourseFollowActivityBinding

    /**
     * Throws if the page is not laid out or its holder is not a FollowVideoHolder.
     */
    private fun CookFollowActivity.page(position: Int) = findPage(position)!!

    /**
     * The pager's first child is cast to a RecyclerView; as? gives null for a holder of any other
     * type.
     */
    private fun CookFollowActivity.findPage(position: Int) =
        (binding.viewPager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView)
            .findViewHolderForAdapterPosition(position) as? FollowVideoHolder

    /**
     * A page counts as playing when its player is set to play as soon as it is ready.
     */
    private val FollowVideoHolder.playing get() = player.player.playWhenReady

    @Test
    fun showsTheStepsWithTheirPartsAndPlaysTheFirst() {
        val activity = open(501).get()
        val b = activity.binding
        // One page per step: 2 steps of 和面 plus 2 of 烘烤 make 4.
        assertEquals(4, b.viewPager.adapter!!.itemCount)
        // The step list: the first part's steps, the second part's title row, its steps.
        assertEquals(5, b.stepRecyclerView.adapter!!.itemCount)
        assertEquals(listOf("和面", "烘烤"), (0 until b.stepTab.tabCount).map { b.stepTab.getTabAt(it)!!.text.toString() })
        assertEquals("面粉、酵母和水拌匀", b.stepDesc.text.toString().trim())
        // The tag is part number, then step number: the first step of the first part is "1.1".
        assertEquals("1.1", activity.page(0).binding.descContainer.stepTag.text.toString())
        assertTrue(activity.page(0).playing)
    }

    @Test
    fun pagingPlaysTheNextStepAndPausesThePreviousAndOnPausePausesIt() {
        val controller = open(501)
        val activity = controller.get()
        val first = activity.page(0)
        // false skips the animation, so the page switches during the idle below.
        activity.binding.viewPager.setCurrentItem(1, false)
        idle()
        val second = activity.page(1)
        assertFalse(first.playing)
        assertTrue(second.playing)
        assertEquals("揉到出膜", activity.binding.stepDesc.text.toString().trim())
        // Drives the activity through onPause, which must pause the current page's player as well.
        controller.pause()
        assertFalse(second.playing)
        assertFalse(first.playing)
    }

    @Test
    fun afterARotationTheLoadShowsItsProgressOnTheNewScreen() {
        val controller = open(501)
        controller.recreate()
        // After recreate, the newest dialog must belong to the new activity, not the destroyed
        // one.
        assertSame(controller.get(), (ShadowDialog.getShownDialogs().last().context as ContextWrapper).baseContext)
    }

    @Test
    fun theStepMenuOpensThePanelBeforeTheStepsHaveLoaded() {
        // The steps never load in this test, so the panel opens with nothing loaded.
        CookScreens.unreachableBackend()
        val b = CookScreens.route("/cook/follow?recipeId=501", CookFollowActivity::class.java).get().binding
        b.titleBarMenu.performClick()
        idle()
        assertEquals(View.VISIBLE, b.stepRecyclerView.visibility)
    }

    @Test
    fun theStepPanelListsThePartsAndAStepTappedTwiceOpensItsPage() {
        val activity = open(501).get()
        val b = activity.binding
        b.titleBarMenu.performClick()
        idle()
        assertEquals(View.VISIBLE, b.stepRecyclerView.visibility)
        assertTrue(b.stepTab.getTabAt(0)!!.isSelected)
        // The 烘烤 tab scrolls the list to its part's title row.
        b.stepTab.getTabAt(1)!!.select()
        idle()
        // The title row of 烘烤 comes after the 2 steps of 和面, at position 2.
        assertEquals(2, (b.stepRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // Row 3 is the first step of 烘烤, after its title row: the first tap marks it, the second opens it.
        val step = { b.stepRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.normal) }
        step().performClick()
        idle()
        step().performClick()
        idle()
        // Row 3 is the third step, and pages count only steps, so it opens page 2.
        assertEquals(2, b.viewPager.currentItem)
        // Opening a step also closes the panel.
        assertEquals(View.GONE, b.stepRecyclerView.visibility)
    }
}
