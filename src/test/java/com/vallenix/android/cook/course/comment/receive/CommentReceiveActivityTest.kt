/*
 * Opens the comment inbox through the Router as user 7 and lays out its list so the rows can be
 * read. Before each test, the runtime is reset and the user signed in; after each, the user is
 * logged out and cookies are cleared. One test checks a reply row and a like row, then closes the
 * screen through the title bar. The other rebinds a holder to a notification with no sender or
 * referred comment and checks that nothing of the old row is left.
 */
package com.vallenix.android.cook.course.comment.receive

import com.vallenix.android.cook.course.CookScreens
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.dalrovel.android.chushi.UniRuntime
import com.vallenix.android.common.AppRuntime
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.api.SignInApi
import unnamed.AccountManager
import unnamed.NotificationCommentHolder

/** The comment inbox /cook/comment/receive, opened through the Router, for user 7 of the test data. */
@RunWith(RobolectricTestRunner::class)
class CommentReceiveActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        // Clearing the instance before init gives each test a fresh runtime.
        AppRuntime.instance = null
        UniRuntime.initInstance()
        AppRuntime.getInstance().init(RuntimeEnvironment.getApplication())
        // Blocks until sign-in answers, so the inbox request goes out as user 7.
        AccountManager.getInstance().setUser(SignInApi.getInstance().signIn("13900000007", "right-pw").blockingFirst().data)
    }

    @After
    fun signOut() {
        AccountManager.getInstance().logout()
        CookieHelper.getInstance().clear()
    }

    /** Opens the inbox and lays its list out on a 1080x2400 screen. */
    private fun openInbox(): CommentReceiveActivity {
        val activity = CookScreens.route("/cook/comment/receive", CommentReceiveActivity::class.java).get()
        // Runs the load before layout, so the adapter already holds the notifications when its
        // rows are laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.binding.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        // Without measure and layout, findViewHolderForAdapterPosition returns null and text()
        // below throws.
        rv.layout(0, 0, 1080, 2400)
        return activity
    }

    @Test
    fun theInboxShowsTheRepliesAndLikesTheUserGotAndBackClosesIt() {
        val activity = openInbox()
        val rv = activity.binding.recyclerView
        assertEquals(2, rv.adapter!!.itemCount) // the follow notification is not asked for
        fun text(row: Int, id: Int) = rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id)

        assertEquals("面团", text(0, R.id.name).text.toString())
        // Only the ending of create_time is checked; the text before it is not asserted.
        assertTrue(text(0, R.id.create_time).text.endsWith("回复了你"))
        assertEquals("试试多放点黄油", text(0, R.id.content).text.toString())
        // refer_content shows the comment that was replied to, comment 21.
        assertEquals("评论21", text(0, R.id.refer_content).text.toString())
        assertTrue(text(1, R.id.create_time).text.endsWith("赞了你"))
        // A like carries no content of its own, so the content view is hidden.
        assertEquals(View.GONE, text(1, R.id.content).visibility)

        (activity.binding.titleBar.getChildAt(0)).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRowReboundToANotificationWithoutSenderOrReferredCommentKeepsNothingOfThePreviousOne() {
        val activity = openInbox()
        val holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as NotificationCommentHolder
        // Rebinds row 0, which held a reply, to a notification with no comment and no referred
        // comment.
        holder.bind(activity, Notification(1L, Notification.TYPE_FAVORITE, comment = null, referComment = null, subjectType = 18, subjectId = 1L))
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.name).text.toString())
        // The old row's click listener must be removed as well, not just its text.
        assertFalse(holder.itemView.hasOnClickListeners())
    }
}
