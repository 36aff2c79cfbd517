/*
 * Opens CommentDetailActivity through CookScreens.route with a primary comment fetched from
 * CommentApi. The test taps buttons inside rows, then compares the rendered rows with the backend
 * state, which it reads back through the same APIs. Each test starts its own signed-in session,
 * and CookScreens is stopped after each test. The second test covers a missing comment and a
 * delete that fails.
 */
package com.vallenix.android.moment

import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.moment.comment.detail.CommentDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.CommentApi
import unnamed.MomentApi
import unnamed.RouteRequest

/** O1: a comment's detail, opened through the Router with the comment: its replies, like, delete, block and reply. */
@RunWith(RobolectricTestRunner::class)
class CommentDetailTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /**
     * Reads the reply list straight from CommentApi, apart from the screen, so the assertions see
     * what the backend kept.
     */
    private fun replies(): List<Comment> = CommentApi.api.fetchComments(22, 2, -1, 10).blockingFirst().data

    /**
     * primary may be null; the second test relies on this to open the screen without a comment.
     */
    private fun open(primary: Comment?): CommentDetailActivity = CookScreens.route(
        RouteRequest.PageRouteBuilder().uri("/moment/comment/detail").addParam("primaryComment", primary).build(),
        CommentDetailActivity::class.java).get()

    private fun tapIn(screen: CommentDetailActivity, position: Int, id: Int) {
        // Renders the rows first so that row() can find the view at the position.
        CookScreens.rows(screen.recyclerView)
        CookScreens.row(screen.recyclerView, position).findViewById<TextView>(id).performClick()
        // Idles so the asynchronous answer to the click reaches the screen before the caller
        // asserts.
        CookScreens.idle()
    }

    @Test
    fun showsTheCommentWithItsRepliesAndLikesDeletesBlocksAndReplies() {
        CookScreens.start("13900000007", "right-pw")
        // Comment 22 is picked by id from the first page of the list that holds it.
        val primary = CommentApi.api.fetchComments(501, 19, -1, 30).blockingFirst().data.first { it.id == 22L }
        val screen = open(primary)
        val rows = CookScreens.rows(screen.recyclerView)
        // the comment (someone else's: block), then its replies newest first (the user's own: delete)
        assertEquals(listOf("评论22", "2", "回复", "屏蔽"), rows[0].drop(1))
        assertEquals(listOf("回复3", "回复2", "回复1"), rows.subList(1, 4).map { it[1] })
        // Only the user's own reply offers delete, so the first reply row ends with it.
        assertEquals("删除", rows[1].last())

        // Liking raises the count from 2 to 3, both on the screen and when fetched again.
        tapIn(screen, 0, R.id.like)
        assertEquals("3", CookScreens.rows(screen.recyclerView)[0][2])
        assertEquals(3, CommentApi.api.fetchComments(501, 19, -1, 30).blockingFirst().data.first { it.id == 22L }.likeNum)

        // Deletes the newest reply (回复3). Two rows remain on screen, and the backend keeps ids 101
        // and 102.
        tapIn(screen, 1, R.id.delete)
        assertEquals("删除成功", CookScreens.toastText())
        assertEquals(listOf("回复2", "回复1"), CookScreens.rows(screen.recyclerView).subList(1, 3).map { it[1] })
        assertEquals(listOf(101L, 102L), replies().map { it.id })

        tapIn(screen, 0, R.id.block)
        // The tap's effect is read through a direct blockUser call for the same sender, which then
        // answers false.
        assertFalse(MomentApi.getInstance().blockUser(primary.senderUser!!.userId).blockingFirst().data)

        // a reply to a reply goes to the primary comment and comes back first below it
        tapIn(screen, 1, R.id.reply)
        // Replying to a reply sets the input hint to "回复：" followed by the target.
        assertTrue(screen.inputView.hint.toString().startsWith("回复："))
        // The tap opened this dialog; filling in its content and submitting posts the reply.
        val dialog = ShadowDialog.getLatestDialog() as AddCommentDialog
        dialog.binding.content.setText("收到")
        dialog.binding.submit.performClick()
        CookScreens.idle()
        // The backend keeps the new reply last, while the screen shows it first under the comment.
        assertEquals("收到", replies().last().comment)
        assertEquals("收到", CookScreens.rows(screen.recyclerView)[1][1])
    }

    /** Without the comment the screen closes; deleting someone else's comment fails and keeps it. */
    @Test
    fun withoutTheCommentTheScreenClosesAndOthersCommentsStay() {
        CookScreens.start("13900000007", "right-pw")
        // A null comment finishes the screen at once and shows a load-failure toast.
        assertTrue(open(null).isFinishing)
        assertEquals("加载失败", CookScreens.toastText())

        val primary = CommentApi.api.fetchComments(501, 19, -1, 30).blockingFirst().data.first { it.id == 22L }
        val screen = open(primary)
        // deleteComment is called directly on another user's comment. It fails, and the screen
        // stays open with the comment still in row 0.
        screen.deleteComment(primary)
        CookScreens.idle()
        assertEquals("删除失败", CookScreens.toastText())
        assertFalse(screen.isFinishing)
        assertEquals("评论22", CookScreens.rows(screen.recyclerView)[0][1])
    }
}
