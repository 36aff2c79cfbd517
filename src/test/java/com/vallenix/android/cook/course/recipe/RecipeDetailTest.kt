package com.vallenix.android.cook.course.recipe

import com.vallenix.android.cook.course.CookScreens
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.R
import com.vallenix.android.network.cookie.CookieHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.api.SignInApi
import stubs.login.SignInActivity
import unnamed.AccountManager
import unnamed.CommentListDialog
import unnamed.CookCourseApi
import com.vallenix.android.cook.course.follow.CookFollowActivity
import unnamed.startedScreen
import unnamed.ShareManager
import java.time.Duration

/**
 * /cook/recipe/{recipeId} against the backend stand-in's test data: recipe 501 (no video, five
 * nutrients, 3 ingredients, 2 tools, 1 appliance, 26 comments and replies, collected by no one)
 * and recipe 2 (a video).
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        AccountManager.getInstance().setUser(SignInApi.getInstance().signIn("13900000007", "right-pw").blockingFirst().data)
    }

    @After
    fun signOut() {
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(recipeId: Long): RecipeDetailActivity =
        CookScreens.route("/cook/recipe/$recipeId", RecipeDetailActivity::class.java).get()

    private fun RecipeIconNumView.num() = binding.numText.let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    private fun collectMeta() = CookCourseApi.createApi().getCollectMeta(1, 501).blockingFirst().data!!

    @Test
    fun showsTheRecipeItsCollectStateAndCommentCount() {
        val b = open(501).binding
        assertEquals(View.GONE, b.loadingProgress.loadingView.visibility)
        assertEquals("法式长棍", b.titleText.text.toString())
        assertEquals("1小时35分钟", b.durationButton.text.toString())
        assertEquals("26", b.commentNumView.num())
        assertFalse(b.collectButton.isSelected)
        assertEquals("", b.collectNumView.num())
        assertEquals(listOf("3", "2", "1"), listOf(b.ingredientGroup, b.toolsGroup, b.equipmentGroup).map { it.binding.countTag.text.toString() })
        assertEquals(5, b.nutritionList.adapter!!.itemCount)
        // More than four nutrients offer the toggle, which caps the card at 270dp and lifts it again.
        assertEquals(View.VISIBLE, b.nutritionExpandView.visibility)
        b.nutritionExpandView.performClick()
        val params = { b.nutritionListContainer.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams }
        assertEquals(unnamed.DimensionUtils.dpToPxInt(270), params().matchConstraintMaxHeight)
        b.nutritionExpandView.performClick()
        assertEquals(Int.MAX_VALUE, params().matchConstraintMaxHeight)
    }

    @Test
    fun collectAndUncollectOnThePageAndInTheCommentList() {
        val b = open(501).binding
        b.collectButton.performClick()
        idle()
        assertTrue(b.collectButton.isSelected)
        assertEquals("1", b.collectNumView.num())
        assertTrue(collectMeta().collectTag)
        // The comment list's collect button uncollects, and the list's bar follows.
        b.commentNumView.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as CommentListDialog
        assertEquals(20, dialog.binding.commentListView.commentListAdapter!!.itemCount)
        dialog.binding.commentActionsView.findViewById<View>(R.id.favorite).performClick()
        idle()
        assertFalse(b.collectButton.isSelected)
        assertEquals("", b.collectNumView.num())
        assertFalse(dialog.binding.commentActionsView.findViewById<View>(R.id.favorite).isSelected)
        assertEquals(0, collectMeta().collectCount)
    }

    @Test
    fun aVideoPlaysExpandedAndStopsCollapsedOrWhenThePageIsLeft() {
        val controller = CookScreens.route("/cook/recipe/2", RecipeDetailActivity::class.java)
        val activity = controller.get()
        val b = activity.binding
        val player = activity.videoPresenter.player
        // The motion layout moves as it draws (Robolectric draws nothing by itself), on real time.
        // A device draws every 16 ms; here a loaded machine may stall the thread for hundreds of
        // milliseconds, so the transition is made ten times longer than a stall. Frames run until
        // the transition is half way (its start has been told with the progress under way); then
        // one frame after its time has run out lands it on its end exactly, as the last frame of a
        // slow device does. (A last frame a hair short of the end may be eased to it and tell the
        // completion with that hair still in the progress.)
        val duration = 3000
        b.recipeUiContainer.setTransitionDuration(duration)
        val frames = { target: Float ->
            val canvas = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
            val end = System.currentTimeMillis() + 20_000
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                b.recipeUiContainer.draw(canvas)
                Thread.sleep(20)
            } while (Math.abs(b.recipeUiContainer.progress - target) > 0.5f && System.currentTimeMillis() < end)
            Thread.sleep(duration.toLong())
            b.recipeUiContainer.draw(canvas)
            shadowOf(Looper.getMainLooper()).idle()
        }
        b.playButton.performClick()
        frames(1f)
        assertEquals(1f, b.recipeUiContainer.progress)
        assertTrue(b.playerView.useController)
        assertTrue(player.playWhenReady)
        controller.pause()
        assertFalse(player.playWhenReady)
        controller.resume()
        assertFalse(player.playWhenReady)
        // Back collapses the player first (and stops it); the page stays.
        activity.onBackPressed()
        frames(0f)
        assertEquals(0f, b.recipeUiContainer.progress)
        assertFalse(b.playerView.useController)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun signedOutCollectSendsToSignInAndChangesNothing() {
        signOut()
        val activity = open(501)
        activity.binding.collectButton.performClick()
        idle()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.binding.collectButton.isSelected)
    }

    @Test
    fun shareHandsTheRecipeAndItsPageToTheChannelPicked() {
        open(501).binding.shareButton.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        val request = ShareManager.getInstance().lastShare as ShareManager.ShareRequest
        assertEquals("法式长棍", request.info.title)
        assertTrue(request.info.jumpUrl!!.endsWith("/cook/recipe/501"))
    }

    @Test
    fun followCookingOpensWithTheRecipeId() {
        open(501).binding.cookEntryButton.performClick()
        assertEquals("501", startedScreen(CookFollowActivity::class.java).get("recipeId"))
    }

    @Test
    fun aRecipeTheBackendLacksShowsItsErrorAndStaysOpen() {
        val activity = open(999)
        val b = activity.binding
        assertEquals(View.GONE, b.loadingProgress.loadingView.visibility)
        assertEquals(View.VISIBLE, b.hintText.visibility)
        assertEquals("菜谱不存在", b.hintText.text.toString())
        assertEquals(View.GONE, b.recipeUiContainer.visibility)
        assertFalse(activity.isFinishing)
    }
}
