/*
 * Hosts a CommentListView and a CommentActionsView in a bare FbActivity and checks them against
 * the backend's comments. It covers paging through the footer, expanding replies, opening at a
 * notified reply, posting a comment with a picture, liking, the long-press menu and what each view
 * shows when requests fail. open() resets the runtime, signs user 7 in, stacks the two views and
 * sets both up on the same 501 and 19. The actions view's callback inserts every new comment at
 * the top of the list. close() logs out and clears cookies so the next test starts signed out.
 */
package com.vallenix.android.cook.course.comment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.dalrovel.android.chushi.UniRuntime
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.action.CommentActionsView
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.CommentListView
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentItemView
import com.vallenix.android.network.cookie.CookieHelper
import com.vallenix.android.pickimage.Image
import com.vallenix.android.router.route.ImagePickTestActivity
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.api.SignInApi
import unnamed.AccountManager
import unnamed.ApiHosts
import unnamed.CommentApi
import unnamed.NotifyCommentFindListener

/**
 * The comment components in a plain screen, against the backend stand-in's comments on recipe 501
 * (22 comments, the newest with three replies), signed in as user 7 (who wrote the odd ones).
 */
@RunWith(RobolectricTestRunner::class)
class CommentComponentsTest {
    @get:Rule
    val backend = Backend()

    /**
     * An empty subclass, so Robolectric can build a real FbActivity to host the views.
     */
    class HostActivity : FbActivity()

    private lateinit var activity: HostActivity
    private lateinit var list: CommentListView
    private lateinit var actions: CommentActionsView

    @Before
    fun open() {
        // Clearing the instance before init gives each test a fresh runtime rather than the one
        // left by the previous test.
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(RuntimeEnvironment.getApplication())
        // Blocks until sign-in answers, so the user is set before any view is built or any request
        // is made.
        AccountManager.getInstance().setUser(SignInApi.getInstance().signIn("13900000007", "right-pw").blockingFirst().data)
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        list = CommentListView(activity)
        actions = CommentActionsView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the list all the height the actions bar leaves.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(actions)
        })
        // The same 501 and 19 go to both views, so an added comment belongs to the list being
        // shown.
        list.setup(activity, 501, 19, actionDelegate = null)
        // The callback puts each added comment at index 0, so it shows at the top without a
        // reload.
        actions.setup(activity, 501, 19, false, 0, 26, null, null, null) { list.addComment(it.comment, 0) }
        // Runs the first page load before any test starts.
        idle()
    }

    @After
    fun close() {
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads every adapter position as a comment; getItem must be non-null for each position below
     * itemCount, or this throws.
     */
    private fun ids() = list.commentListAdapter!!.let { a -> (0 until a.itemCount).map { a.getItem(it)!!.id.toInt() } }

    /** The row at position (the footer follows the comments), laid out as on screen. */
    private fun row(position: Int): View {
        // Scrolling alone binds nothing; the measure and layout below are needed before
        // findViewHolderForAdapterPosition can return the holder, and the !! throws if the
        // position is still not laid out.
        val rv = list.recyclerView
        rv.scrollToPosition(position)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2400)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun primary(position: Int) = row(position).findViewById<CommentItemView>(R.id.primary_comment).binding

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, or null.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Looks only inside the newest dialog, so a menu must be the latest dialog shown when this is
     * called.
     */
    private fun menuItem(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.withText(text)

    @Test
    fun theListShowsTheCommentsNewestFirstAndPagesOnAsTheUserAsks() {
        // The first page holds 20 comments, newest first: ids 22 down to 3.
        assertEquals((22 downTo 3).toList(), ids())
        assertEquals("评论22", primary(0).content.text.toString())
        // The newest comment shows its top reply and offers the other two.
        val thread = row(0)
        val expand = thread.findViewById<TextView>(R.id.expand_more)
        assertEquals("展开2条回复", expand.text.toString())
        // After the click, all three replies are listed and the expand link hides.
        expand.performClick()
        idle()
        assertEquals(3, thread.findViewById<RecyclerView>(R.id.secondary_comment_list).adapter!!.itemCount)
        assertEquals(View.GONE, expand.visibility)
        // The footer loads the rest: the page below the last score, no comment twice.
        val footer = row(20) as TextView
        assertEquals("点击加载更多", footer.text.toString())
        footer.performClick()
        idle()
        // The second page adds only ids 2 and 1, so the 22 ids stay unique and in order.
        assertEquals((22 downTo 1).toList(), ids())
        // With all 22 comments shown, the footer has moved to position 22 and shows its
        // end-of-list text.
        assertEquals("暂时没有更多了", (row(22) as TextView).text.toString())
    }

    @Test
    fun openedForANotifiedReplyTheListStartsWithItsThreadAndReportsItFound() {
        val found = mutableListOf<Long>()
        // A second setup on the same view, this time with a reply id; the listener records the ids
        // of the reply and of its primary comment, or -1 when nothing was found.
        list.setup(activity, 501, 19, notifyCommentId = 104, notifyCommentFindListener = object : NotifyCommentFindListener {
            override fun onFound(comment: Comment, primaryComment: Comment) { found += listOf(comment.id, primaryComment.id) }
            override fun onNotFound() { found += -1 }
        }, actionDelegate = null)
        idle()
        // The thread of comment 21, which holds reply 104, comes first, ahead of the newest
        // comment 22.
        assertEquals(listOf(21, 22, 20), ids().take(3))
        // Lays out and binds the first row before found is checked.
        row(0)
        assertEquals(listOf(104L, 21L), found)
    }

    @Test
    fun aCommentWithAPictureIsUploadedThenAddedAndListed() {
        // Tapping the input opens an AddCommentDialog, which is then the newest dialog.
        actions.findViewById<View>(R.id.input).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddCommentDialog
        dialog.binding.content.setText("今天的面包")
        dialog.binding.addImg.performClick()
        // Tapping the picture button starts the picker for a result; the test checks that the
        // started screen is ImagePickTestActivity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickTestActivity::class.java.name, pick.intent.component!!.className)
        // A small file in the cache directory that acts as the picked picture.
        val picture = File(activity.cacheDir, "bread.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        // The picked images come back as a list of Image under the Image class name, each with a
        // file path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra(Image::class.java.name, arrayListOf(Image().apply { path = picture.path })))
        idle()
        dialog.binding.submit.performClick()
        idle()

        assertFalse(dialog.isShowing)
        // The added comment carries picture id 1, the first picture uploaded in this test.
        val added = list.commentListAdapter!!.getItem(0)!!
        assertEquals("今天的面包", primary(0).content.text.toString())
        assertEquals(1L, added.pics!!.single().picId)
        assertTrue(picture.exists()) // only the uploaded copy is deleted
        // On the server's page for cursor -1, the newest comment is the last one.
        val listed = CommentApi.api.fetchComments(501, 19, -1, 20).blockingFirst().data.last()
        assertEquals(added.id, listed.id)
        // The server count starts at 26 and rises by one to 27.
        assertEquals(27, CommentApi.api.getCommentCount(501, 19).blockingFirst().data)
    }

    @Test
    fun likeThenUnlikeMovesTheCountBothHere() {
        val like = primary(0).like
        // Comment 22 starts with 2 likes and is not yet liked by user 7.
        assertEquals("2", like.text.toString())
        like.performClick()
        idle()
        assertEquals("3", like.text.toString())
        assertTrue(like.isSelected)
        // A page of size 1 returns only the newest comment, so this reads the server's own like
        // count for comment 22.
        assertEquals(3, CommentApi.api.fetchComments(501, 19, -1, 1).blockingFirst().data.single().likeNum)
        like.performClick()
        idle()
        assertEquals("2", like.text.toString())
        assertFalse(like.isSelected)
        // After the unlike, the server no longer marks the comment as liked by user 7.
        assertEquals(0, CommentApi.api.fetchComments(501, 19, -1, 1).blockingFirst().data.single().isLike)
    }

    @Test
    fun theMenuRemovesTheUsersOwnCommentAndOffersAComplaintForOthers() {
        primary(0).root.performLongClick() // comment 22, by user 8
        assertTrue(menuItem("举报") != null && menuItem("删除") == null)
        // Closes this menu, so the next long click's menu becomes the newest dialog.
        menuItem("取消")!!.performClick()

        primary(1).root.performLongClick() // comment 21, the user's own, with one reply
        menuItem("删除")!!.performClick()
        idle()
        assertFalse(ids().contains(21))
        // Deleting comment 21 also drops its one reply: 26 - 1 - 1 = 24.
        assertEquals(24, CommentApi.api.getCommentCount(501, 19).blockingFirst().data)
    }

    @Test
    fun failedRequestsLeaveEachComponentInItsOwnErrorState() {
        // Set after open(), so the first page has already loaded and only the requests below fail.
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1") // nothing answers
        // A failed like keeps the count and the state.
        val like = primary(0).like
        like.performClick()
        idle()
        assertEquals("2", like.text.toString())
        assertFalse(like.isSelected)
        // A failed comment keeps the dialog, with what was typed, and drops the progress.
        actions.findViewById<View>(R.id.input).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddCommentDialog
        dialog.binding.content.setText("发不出去")
        dialog.binding.submit.performClick()
        idle()
        assertTrue(dialog.isShowing)
        // The dialog stays open, with its progress view hidden again.
        assertEquals(View.GONE, dialog.binding.loading.root.visibility)
        assertEquals("发不出去", dialog.binding.content.text.toString())
        // A failed page shows the retry footer.
        row(20).performClick()
        idle()
        assertEquals("加载失败，点击重试", (row(20) as TextView).text.toString())
    }
}
