/*
 * Drives the theme screens under Robolectric through the Router. The /cook/theme/{id} route picks
 * ThemeDetailActivity or VideoThemeActivity by the theme's type. The tests check each screen's
 * content, its recipe links, collecting, commenting, sharing and what happens when loading fails.
 * setUp resets AppRuntime and UniRuntime and clears RouteProbe; tearDown logs out and clears
 * cookies. A test is therefore signed out unless it calls signIn itself. open builds a
 * RouteRequest and starts the screen it asks for. rows lays a list out tall enough that every row
 * has a holder, and texts flattens a row into its strings.
 */
package com.vallenix.android.cook.course.theme

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.dalrovel.android.chushi.UniRuntime
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.video.VideoThemeActivity
import com.vallenix.android.network.cookie.CookieHelper
import com.vallenix.android.ubb.UbbView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.api.SignInApi
import stubs.login.SignInActivity
import unnamed.AccountManager
import unnamed.CookCourseApi
import unnamed.MediaPresenter
import unnamed.RouteProbe
import com.vallenix.android.cook.course.follow.CookFollowActivity
import com.vallenix.android.cook.course.recipe.RecipeDetailActivity
import unnamed.startedScreen
import unnamed.RouteRequest
import unnamed.Router
import unnamed.ShareManager

/**
 * The theme screens against the backend stand-in's test data: theme 1 (a normal theme: UBB text,
 * a recipe card and two recipes in a group) and theme 4 (a video theme of recipe 2), opened
 * through the Router as the app opens them (/cook/theme/{id}).
 */
@RunWith(RobolectricTestRunner::class)
class ThemeScreensTest {
    @get:Rule
    val backend = Backend()

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The previous AppRuntime is dropped before one is fetched and bound to this test's
        // application.
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(app)
        // Clearing the probe here means lastParams() later can only see routes opened in this
        // test.
        RouteProbe.clear()
    }

    @After
    fun tearDown() {
        // Logging out and clearing cookies after each test keeps one test's signIn from reaching
        // the next.
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes the user returned by the sign-in API and sets it as the signed-in account. A screen
     * opened afterwards sees that state.
     */
    private fun signIn() = AccountManager.getInstance()
        .setUser(SignInApi.getInstance().signIn("13900000007", "right-pw").blockingFirst().data)

    /** Opens the url through the Router and starts the screen that it asked for. */
    private fun <T : Activity> open(url: String, type: Class<T>, notifyCommentId: Int? = null): T =
        CookScreens.route(RouteRequest.PageRouteBuilder().path(url)
            .apply { notifyCommentId?.let { addParam("notifyCommentId", it) } }.build(), type).get()

    /** The rows of the list, all laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // An exact 20000-pixel height gives every row room to be laid out. Otherwise RecyclerView
        // binds only the rows that fit, and findViewHolderForAdapterPosition returns null for
        // later ones, failing the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Depth first: a TextView gives its text, a group gives its children's texts in child order,
     * and any other view gives nothing. That order is why take(2) yields a card's first two texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theThemeRouteOpensTheNormalOrTheVideoThemeByItsType() {
        // The normal screen gets themeId as a string extra and notifyCommentId as a long extra, so
        // 5 in the URL reads back as 5L.
        Router.getInstance().openUrl(app, "/cook/theme/1?notifyCommentId=5")
        val normal = shadowOf(app).nextStartedActivity
        assertEquals(ThemeDetailActivity::class.java.name, normal.component!!.className)
        assertEquals("1", normal.getStringExtra("themeId"))
        assertEquals(5L, normal.getLongExtra("notifyCommentId", 0))

        // Theme 4 is a video theme, so the same route path starts VideoThemeActivity instead.
        Router.getInstance().openUrl(app, "/cook/theme/4")
        assertEquals(VideoThemeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A theme the backend does not know opens nothing.
        Router.getInstance().openUrl(app, "/cook/theme/99")
        // nextStartedActivity removes each intent it returns, so null here means the unknown theme
        // started nothing at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theNormalThemeShowsItsTextAndRecipeCardsWhichOpenTheirRecipes() {
        val activity = open("/cook/theme/1", ThemeDetailActivity::class.java)
        assertEquals(View.GONE, activity.binding.loading.loadingView.visibility)
        assertEquals(View.VISIBLE, activity.binding.share.visibility)
        val rows = rows(activity.binding.commentListView.recyclerView)
        // The header with its recipes, the text, the card, the group of two, the comment title.
        assertTrue(texts(rows[0]).containsAll(listOf("早餐面包", "松软", "全麦吐司", "戚风蛋糕")))
        val ubb = rows[1] as UbbView
        assertEquals("早餐面包的三个要点\n详见面包指南", ubb.text.toString())
        assertEquals(listOf("全麦吐司", "一次发酵"), texts(rows[2]).take(2))
        assertEquals(listOf("戚风蛋糕", "六寸"), texts(rows[3]))
        assertEquals(listOf("黄油曲奇", "裱花"), texts(rows[4]))
        assertEquals("评论", texts(rows[5]).single())

        // Row 4 is the second recipe of the group, 黄油曲奇, which opens recipe 3. Position 1 of the
        // header's item_list opens recipe 2.
        rows[4].performClick()
        assertEquals("3", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
        rows[0].findViewById<RecyclerView>(R.id.item_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
        // The link of the text opens the browser with its address.
        val text = ubb.text as Spanned
        // single() requires exactly one ClickableSpan in the UBB text. Its click routes with a url
        // parameter, which RouteProbe records.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(ubb)
        assertEquals("https://example.com/bread", RouteProbe.lastParams()!!.getString("url"))
    }

    @Test
    fun collectingTheNormalThemeFlipsItsStateAndCountForTheSignedInUserOnly() {
        var activity = open("/cook/theme/1", ThemeDetailActivity::class.java)
        // Signed out, the header's collect button starts SignInActivity instead of collecting.
        rows(activity.binding.commentListView.recyclerView)[0].findViewById<View>(R.id.collect).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        signIn()
        // The screen is reopened after signing in so that it loads in the signed-in state. The
        // header's collect and the bottom bar's favorite are two views of one collect state.
        activity = open("/cook/theme/1", ThemeDetailActivity::class.java)
        val collect = rows(activity.binding.commentListView.recyclerView)[0].findViewById<View>(R.id.collect)
        val favorite = activity.binding.commentActionsView.findViewById<TextView>(R.id.favorite)
        assertFalse(collect.isSelected)
        collect.performClick()
        idle()
        assertTrue(collect.isSelected)
        assertTrue(favorite.isSelected)
        // another user of the test data collected theme 1 too
        assertEquals("2", favorite.text.toString())
        // The API also reports the theme collected, so the click reached the server and not only
        // the view.
        assertTrue(CookCourseApi.createApi().isCollected(0, 1).blockingFirst().data)

        // Uncollecting from the bottom bar's favorite clears the header's collect too and drops
        // the count from 2 to 1.
        favorite.performClick()
        idle()
        assertFalse(collect.isSelected)
        assertEquals("1", favorite.text.toString())
        assertFalse(CookCourseApi.createApi().isCollected(0, 1).blockingFirst().data)
    }

    @Test
    fun aCommentOnTheNormalThemeIsListedUnderItAndCounted() {
        signIn()
        val activity = open("/cook/theme/1", ThemeDetailActivity::class.java)
        val actions = activity.binding.commentActionsView
        // With no comments the counter shows the word "评论". After one comment the same view shows
        // "1".
        assertEquals("评论", actions.findViewById<TextView>(R.id.comment).text.toString())
        actions.findViewById<View>(R.id.input).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddCommentDialog
        dialog.binding.content.setText("照着做成功了")
        dialog.binding.submit.performClick()
        idle()

        assertEquals("1", actions.findViewById<TextView>(R.id.comment).text.toString())
        // The new comment lands at row 6, right after the comment title at row 5.
        assertTrue(texts(rows(activity.binding.commentListView.recyclerView)[6]).contains("照着做成功了"))
        // The comment is the theme's (type 18) on the backend too.
        val reopened = open("/cook/theme/1", ThemeDetailActivity::class.java)
        // A fresh screen showing "1" proves the comment was saved, not only added to the list.
        assertEquals("1", reopened.binding.commentActionsView.findViewById<TextView>(R.id.comment).text.toString())
    }

    @Test
    fun sharingTheNormalThemeHandsItsTitleAndPageToTheChannelPicked() {
        val activity = open("/cook/theme/1", ThemeDetailActivity::class.java)
        activity.binding.share.performClick()
        val panel = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(panel).clickOnItem(0)
        val request = ShareManager.getInstance().lastShare as ShareManager.ShareRequest
        // Channel 0 is picked from the panel. The normal theme shares with shareType 1, while the
        // video theme below uses 0.
        assertEquals(1, request.shareType)
        assertEquals("早餐面包", request.info.title)
        assertTrue(request.info.jumpUrl!!.endsWith("/cook/theme/1"))
    }

    @Test
    fun theVideoThemePlaysItsVideoAndOpensItsRecipeAndFollowCooking() {
        val activity = open("/cook/theme/4", VideoThemeActivity::class.java)
        val b = activity.binding
        assertEquals(View.GONE, b.loading.loadingView.visibility)
        // The player's current media item must be the theme's video URL.
        assertEquals("https://video.example/4.mp4",
            b.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // With no collects yet, the count text is hidden rather than showing "0".
        assertEquals(View.GONE, b.collectNum.binding.numText.visibility)

        b.detail.performClick()
        assertEquals("2", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
        b.learnCook.performClick()
        assertEquals("2", startedScreen(CookFollowActivity::class.java).get("recipeId"))
    }

    @Test
    fun theVideoThemesFirstFrameIsCapturedForItsShare() {
        val activity = open("/cook/theme/4", VideoThemeActivity::class.java)
        // Sharing stays hidden until the player reports its first rendered frame.
        assertEquals(View.GONE, activity.binding.share.visibility)
        // player is a private field, read by reflection. Calling onRenderedFirstFrame on each of
        // its listeners plays out what the player does after its first frame.
        val player = VideoThemeActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
            .get(activity) as MediaPresenter
        player.listeners.forEach { it.onRenderedFirstFrame() }
        assertEquals(View.VISIBLE, activity.binding.share.visibility)

        activity.binding.share.performClick()
        // This time channel 1 is picked. The request's thumb URL ends in share_img.jpg.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        val request = ShareManager.getInstance().lastShare as ShareManager.ShareRequest
        assertEquals(0, request.shareType)
        assertEquals("视频主题", request.info.title)
        assertTrue(request.info.thumbUrl!!.endsWith("/share_img.jpg"))
    }

    @Test
    fun collectingAndCommentingOnTheVideoThemeShowInItsCounts() {
        signIn()
        // Opened from the home row's comment button (notifyCommentId -1): the comment panel is open.
        val activity = open("/cook/video_theme/4", VideoThemeActivity::class.java, notifyCommentId = -1)
        val b = activity.binding
        assertEquals(View.VISIBLE, b.commentContainer.visibility)
        // Closing the comment panel brings the bottom bar back.
        b.close.performClick()
        assertEquals(View.VISIBLE, b.bottomGroup.visibility)
        b.collectNum.performClick()
        idle()
        // The count goes from hidden at zero to "1" and becomes visible.
        assertEquals("1", b.collectNum.binding.numText.text.toString())
        assertEquals(View.VISIBLE, b.collectNum.binding.numText.visibility)
        assertTrue(CookCourseApi.createApi().isCollected(0, 4).blockingFirst().data)

        // The comment button opens the comment panel in place of the bottom bar.
        b.commentNum.performClick()
        assertEquals(View.VISIBLE, b.commentContainer.visibility)
        assertEquals(View.GONE, b.bottomGroup.visibility)
        b.commentActionsView.findViewById<View>(R.id.input).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddCommentDialog
        dialog.binding.content.setText("抹面好难")
        dialog.binding.submit.performClick()
        idle()
        // The comment count becomes "1", and the new comment is the first row of the panel's list.
        assertEquals("1", b.commentNum.binding.numText.text.toString())
        assertTrue(texts(rows(b.commentListView.recyclerView)[0]).contains("抹面好难"))
    }

    @Test
    fun aThemeThatCannotBeLoadedShowsTheMessageAndClosesEachScreen() {
        // The normal screen shows the message in its hint and finishes. The video screen below
        // also hides its loading view before finishing.
        val normal = open("/cook/normal_theme/99", ThemeDetailActivity::class.java)
        assertEquals(View.VISIBLE, normal.binding.hint.visibility)
        assertEquals("主题不存在", normal.binding.hint.text.toString())
        assertTrue(normal.isFinishing)

        val video = open("/cook/video_theme/99", VideoThemeActivity::class.java)
        assertEquals(View.GONE, video.binding.loading.loadingView.visibility)
        assertEquals("主题不存在", video.binding.hint.text.toString())
        assertTrue(video.isFinishing)
    }
}
