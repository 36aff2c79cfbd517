package com.vallenix.android.im

import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.withText
import com.vallenix.android.im.R
import com.vallenix.android.im.data.message.MessageLocatorExt
import com.vallenix.android.im.search.chat.SearchPageAct
import java.text.SimpleDateFormat
import java.util.Date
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
        V2TIMManager.getInstance().login("7", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        val screen = CookScreens.route("/im/file/searchChat/3201?type=2&name=小明", SearchPageAct::class.java).get()
        CookScreens.idle()
        val list = RecyclerViewHelper.findRecyclerView(screen.findViewById(R.id.content))
        CookScreens.rows(list)
        val rows = CookScreens.rows(list)
        val names = (12 downTo 2).map { "讲义$it." + listOf("pdf", "docx", "xlsx", "zip")[it % 4] } + "../x.pdf"
        assertEquals(names, rows.map { it[2] })
        assertEquals(listOf("7", SimpleDateFormat("yyyy/MM/dd").format(Date(1767225600000 + 86400000 + 12 * 60000))), rows[0].take(2))
        assertEquals("小明", rows[1][0])

        CookScreens.row(list, 0).withText("定位到聊天位置")!!.performClick()
        assertEquals("/im/chat/3201", RouteProbe.urls.last())
        val locator = RouteProbe.params.last().get("locator") as MessageLocatorExt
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
}
