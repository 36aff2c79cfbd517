/*
 * Opens ExamNotifyDetailListActivity by a URL of the form
 * "/moment/examNotify/detailList/<remindType>/<remindId>". Rows read as title, source, follow
 * label and like count. Liking, following and opening are each checked on the screen and, where
 * data changes, through ZhaokaoApi. The second test pages ExamNotifyDetailViewModel for two
 * reminders and taps follow without a signed-in user. CookScreens is stopped after each test.
 */
package com.vallenix.android.moment

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.moment.home.zhaokao.examnotify.detaillist.ExamNotifyDetailListActivity
import com.vallenix.android.moment.home.zhaokao.examnotify.detaillist.ExamNotifyDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.login.SignInActivity
import unnamed.RouteProbe
import unnamed.ZhaokaoApi
import unnamed.startedScreen

/** O2: the articles of an exam reminder, opened through the Router: like, follow, open. */
@RunWith(RobolectricTestRunner::class)
class ExamNotifyDetailTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /**
     * Routes by a plain URL string, so the path segments alone carry the reminder type and id.
     */
    private fun open(url: String) = CookScreens.route(url, ExamNotifyDetailListActivity::class.java).get()

    /**
     * Renders the rows, clicks the view with the given id inside the row at the position, then
     * idles so the answer is shown.
     */
    private fun tapIn(screen: ExamNotifyDetailListActivity, position: Int, id: Int) {
        CookScreens.rows(screen.binding.recyclerView)
        CookScreens.row(screen.binding.recyclerView, position).findViewById<android.view.View>(id).performClick()
        CookScreens.idle()
    }

    /**
     * Reads an article fresh from the first page of reminder 0/0, so backend changes show without
     * the screen.
     */
    private fun article(id: Long) = ZhaokaoApi.api().getExamNotifyDetailList(0, 0, 0, 10).blockingFirst().data.first { it.id == id }

    @Test
    fun listsTheRemindersArticlesAndLikesFollowsAndOpensThem() {
        CookScreens.start("13900000007", "right-pw")
        // Clears earlier navigation so lastUrl reflects only this test.
        RouteProbe.clear()
        // Reminder 0/0 gets the title "定制消息"; reminder 1/21 below gets "关注的考试".
        val screen = open("/moment/examNotify/detailList/0/0")
        assertEquals("定制消息", screen.binding.titleBar.titleView.text.toString())
        val rows = CookScreens.rows(screen.binding.recyclerView)
        assertEquals(listOf("省考公告", "省考资讯", "关注", "2"), rows[0])
        assertEquals(listOf("选调生报名", "选调资讯", "关注", "5"), rows[1])
        assertEquals("面试名单", rows[2][0])

        // Liking raises row 0's count from 2 to 3 and sets isLike on article 401.
        tapIn(screen, 0, R.id.like_button)
        assertEquals(listOf("省考公告", "省考资讯", "关注", "3"), CookScreens.rows(screen.binding.recyclerView)[0])
        assertTrue(article(401).isLike)
        assertEquals(3, article(401).likeNum)

        // The follow is read back on article 403's sourceInfo: the interest flag is set and the
        // count is 2.
        tapIn(screen, 0, R.id.follow_button)
        assertEquals("已关注", CookScreens.rows(screen.binding.recyclerView)[0][2])
        assertTrue(article(403).sourceInfo.isInterest)
        assertEquals(2, article(403).sourceInfo.interestNum)

        // Tapping the row body opens the article detail, passing its extend info along with the
        // route.
        CookScreens.tap(screen.binding.recyclerView, 0)
        assertEquals("/moment/article/detail/401", RouteProbe.lastUrl())
        assertEquals(77L, (RouteProbe.lastParams()!!.getSerializable("articleExtendInfo") as com.vallenix.android.business.moment.bean.Article.ExtendInfo).reqId)
    }

    /** Pages follow each other by offset, per reminder; a guest's follow goes to sign-in. */
    @Test
    fun pagesByOffsetOfTheReminderAndGuestsSignInToFollow() {
        CookScreens.start(null)
        // Loads the first page and then the next page twice, with a page size of two, idling after
        // each call. For reminder 0/0 this yields 2 + 1 + 0 ids, so the third call adds nothing.
        fun load(remindType: Int, remindId: Long): List<Long> {
            val viewModel = ExamNotifyDetailViewModel()
            viewModel.setRemindParams(remindType, remindId)
            viewModel.setPageSize(2)
            viewModel.loadPage(true)
            CookScreens.idle()
            viewModel.loadNextPage()
            CookScreens.idle()
            viewModel.loadNextPage()
            CookScreens.idle()
            return viewModel.getDataList()!!.map { it.id }
        }
        assertEquals(listOf(401L, 402L, 403L), load(0, 0))
        // Reminder 1/21 has only one article, so paging over it returns just 404.
        assertEquals(listOf(404L), load(1, 21))

        val screen = open("/moment/examNotify/detailList/1/21")
        assertEquals("关注的考试", screen.binding.titleBar.titleView.text.toString())
        // Without a user, the follow starts SignInActivity and the row's label stays "关注".
        tapIn(screen, 0, R.id.follow_button)
        startedScreen(SignInActivity::class.java)
        assertEquals("关注", CookScreens.rows(screen.binding.recyclerView)[0][2])
    }
}
