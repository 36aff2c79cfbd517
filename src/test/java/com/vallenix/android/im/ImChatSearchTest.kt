package com.vallenix.android.im

import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.v2.V2TIMManager
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.withText
import com.vallenix.android.im.R
import com.vallenix.android.im.data.message.MessageLocatorExt
import com.vallenix.android.im.search.chat.SearchPageAct
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RecyclerViewHelper
import unnamed.RouteProbe

/** I4: the chat search /im/{contentType}/searchChat/{identify}, its file page over the backend's search. */
@RunWith(RobolectricTestRunner::class)
class ImChatSearchTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /**
     * The files of the chat, newest first, ten a page and the rest when the list's end shows; a
     * file locates its message in the chat, forwards it (one the IM history lacks is not found),
     * and downloads, refusing a name that leaves the download folder.
     */
    @Test
    fun filePageListsLocatesForwardsAndDownloads() {
        CookScreens.start("13900000007", "right-pw")
        RouteProbe.clear()
        login("7")
        val screen = CookScreens.route("/im/file/searchChat/3201?type=2&name=小明", SearchPageAct::class.java).get()
        CookScreens.idle()
        val list = RecyclerViewHelper.findRecyclerView(screen.findViewById(R.id.content))
        CookScreens.rows(list)
        val rows = CookScreens.rows(list)
        val names = (12 downTo 2).map { "讲义$it." + listOf("pdf", "docx", "xlsx", "zip")[it % 4] } + "../x.pdf"
        assertEquals(names, rows.map { it[2] })
        assertEquals(listOf("7", SimpleDateFormat("yyyy/MM/dd").format(Date(1767225600000 + 86400000 + 12 * 60000))), rows[0].take(2))
        assertEquals("小明", rows[1][0])
        // the last file of a day has no divider below it (a day's header comes next)
        val divider = { i: Int -> CookScreens.row(list, i).findViewById<android.view.View>(R.id.bottom_divider).visibility }
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.GONE, android.view.View.VISIBLE, android.view.View.GONE),
            listOf(4, 5, 6, 11).map(divider))

        CookScreens.row(list, 0).withText("定位到聊天位置")!!.performClick()
        val chat = CookScreens.started(com.vallenix.android.im.chat.ChatActivity::class.java)
        assertEquals("3201", chat.get("identify"))
        val locator = chat.get("locator") as MessageLocatorExt
        assertEquals(listOf(502L, 9112L, 7012L), listOf(locator.conversationId, locator.msgIdInDb, locator.timMessageLocator().rand))

        CookScreens.row(list, 0).withText("转发")!!.performClick()
        CookScreens.idle()
        assertEquals("\u6d88\u606f\u672a\u627e\u5230", CookScreens.toastText())

        CookScreens.row(list, 11).findViewById<android.view.View>(R.id.msg_bg).performClick()
        assertEquals("../x.pdf下载失败", CookScreens.toastText())
        CookScreens.row(list, 0).findViewById<android.view.View>(R.id.msg_bg).performClick()
        CookScreens.idle()
        assertEquals("讲义12.pdf下载失败", CookScreens.toastText())
    }

    /**
     * The text page searches the chat's IM history on the device: the text messages holding the
     * words typed, newest first, with the sender's name; a tap opens the chat at the message. The
     * date page lists the days with messages.
     */
    @Test
    fun textAndDatePagesSearchTheImHistory() {
        CookScreens.start("13900000007", "right-pw")
        RouteProbe.clear()
        val teacher = "t-" + UUID.randomUUID()
        val student = "s-" + UUID.randomUUID()
        login(student)
        V2TIMManager.getMessageManager().setClock { 1767225600L }
        send(student, teacher, "老师，第3题不会")
        login(teacher)
        V2TIMManager.getMessageManager().setClock { 1767225600L + 86400 }
        send(teacher, student, "第3题看讲义")
        send(teacher, student, "好的")
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 }

        val screen = CookScreens.route("/im/text/searchChat/$student?type=2&name=小明", SearchPageAct::class.java).get()
        assertEquals(android.view.View.GONE, screen.findViewById<android.view.View>(R.id.title_bar).visibility)
        val content = screen.findViewById<android.view.ViewGroup>(R.id.content)
        val page = content.getChildAt(0) as android.view.ViewGroup
        (page.getChildAt(0) as android.widget.EditText).setText("第3题")
        val list = RecyclerViewHelper.findRecyclerView(page)
        assertEquals(listOf(listOf("$teacher：第3题看讲义"), listOf("小明：老师，第3题不会")), CookScreens.rows(list))
        CookScreens.tap(list, 1)
        val chat = CookScreens.started(com.vallenix.android.im.chat.ChatActivity::class.java)
        assertEquals(student, chat.get("identify"))
        assertEquals(1767225600L, (chat.get("locator") as MessageLocatorExt).timMessageLocator().timestamp)

        val dates = CookScreens.route("/im/calendar/searchChat/$student?type=2", SearchPageAct::class.java).get()
        val days = RecyclerViewHelper.findRecyclerView(dates.findViewById(R.id.content))
        assertEquals(2, CookScreens.rows(days).size)
    }

    private fun send(from: String, to: String, text: String) =
        com.tencent.imsdk.TIMConversation(com.tencent.imsdk.TIMConversationType.C2C, to).sendMessage(
            com.tencent.imsdk.TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text)),
            object : com.tencent.imsdk.TIMValueCallBack<com.tencent.imsdk.TIMMessage> {
                override fun onSuccess(t: com.tencent.imsdk.TIMMessage) {}
                override fun onError(code: Int, desc: String) = fail("$from: $desc")
            })
}
