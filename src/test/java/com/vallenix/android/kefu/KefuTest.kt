/*
 * Exercises the chat screen and the Udesk settings loader under Robolectric, with a user signed in
 * by CookScreens.start before each test and signed out by stop after it. Chats are opened by route
 * with an imAccount query. messages reads the message list's rows, joining each row's texts into
 * one string. send types into the input bar's single EditText and then clicks the bar's last
 * child. In these tests the service answers each message with a fixed prefix plus the message, so
 * the last two rows are the sent text and its echo.
 */
package com.vallenix.android.kefu

import android.content.ClipboardManager
import android.widget.EditText
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.kefu.chat.ChatActivity
import com.vallenix.android.kefu.chat.KefuHistory
import com.vallenix.android.kefu.udesk.UdeskKefuModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppBootstrap

/** Customer service (F1): the chat on the helpdesk stand-in, and the Udesk settings that the app's start loads. */
@RunWith(RobolectricTestRunner::class)
class KefuTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    /**
     * Each row's texts are joined with the default separator, so a row holding one text comes out
     * as that text alone.
     */
    private fun messages(screen: ChatActivity) = CookScreens.rows(screen.messageRecyclerView).map { it.joinToString() }

    private fun send(screen: ChatActivity, text: String) {
        val input = screen.inputView
        (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<EditText>().single().setText(text)
        // The send control is taken to be the bar's last child. idle then runs the main looper so
        // the sent message and its reply are listed before the assertions.
        input.getChildAt(input.childCount - 1).performClick()
        CookScreens.idle()
    }

    @Test
    fun aMessageSentIsListedWithTheServicesReply() {
        val screen = CookScreens.route("/kefu/chat/real?imAccount=kefu_course", ChatActivity::class.java).get()
        // A new chat opens with a greeting from the user's side and the service's reply to it.
        // These are therefore the last two rows before anything is sent.
        assertEquals(listOf("你好", "您好，已收到您的消息：你好"), messages(screen).takeLast(2))
        send(screen, "戚风蛋糕为什么会塌")
        assertEquals(listOf("戚风蛋糕为什么会塌", "您好，已收到您的消息：戚风蛋糕为什么会塌"), messages(screen).takeLast(2))

        // Opened again, even for another service, the chat goes on with that conversation: no new greeting.
        val again = CookScreens.route("/kefu/chat/real?imAccount=kefu_other", ChatActivity::class.java).get()
        // The whole lists are compared, so the second screen holds every message of the first, the
        // sent one included.
        assertEquals(messages(screen), messages(again))
    }

    @Test
    fun aLongPressCopiesOrDeletesAMessage() {
        val screen = CookScreens.route("/kefu/chat/real?imAccount=kefu_menu", ChatActivity::class.java).get()
        val list = screen.messageRecyclerView
        // The last row is the service's reply to the greeting.
        val last = messages(screen).size - 1
        CookScreens.row(list, last).performLongClick()
        // Item 0 of the long-press menu copies the message text to the clipboard and shows a
        // toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().listView).performItemClick(0)
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals("您好，已收到您的消息：你好", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("已复制", CookScreens.toastText())

        CookScreens.row(list, last).performLongClick()
        // Item 1 deletes the message. After idle the reply is gone and the greeting is the last
        // row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().listView).performItemClick(1)
        CookScreens.idle()
        assertEquals(listOf("你好"), messages(screen).takeLast(1))
        assertEquals("已删除", CookScreens.toastText())
    }

    @Test
    fun withoutAServiceTheUserPicksOneOfThoseWithAnAccount() {
        val screen = CookScreens.route("/kefu/chat/real", ChatActivity::class.java).get()
        // With no imAccount in the route, the screen opens a picker dialog at once, listing only
        // the services that have an account.
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        val adapter = picker.listView.adapter
        assertEquals(listOf("课程咨询", "订单售后"), (0 until adapter.count).map { adapter.getItem(it).toString() })
        // Picking item 1, the second service, records kefu_order in KefuHistory and starts the
        // chat with the usual greeting and reply.
        shadowOf(picker.listView).performItemClick(1)
        CookScreens.idle()
        assertEquals(listOf("你好", "您好，已收到您的消息：你好"), messages(screen).takeLast(2))
        assertEquals("kefu_order", KefuHistory.getAccount())
    }

    @Test
    fun theStartLoadsTheUdeskSettingsWhenTheBackendTurnsUdeskOn() {
        // initAll runs the app's start on the Robolectric application. idle lets its settings
        // request finish before the config is read.
        AppBootstrap.initAll(RuntimeEnvironment.getApplication())
        CookScreens.idle()
        val config = UdeskKefuModule.getKefuConfig()
        // webPluginIdConfig must be non-null here, or the !! throws and the test fails.
        assertEquals(listOf("https://kefu.test.example", "im-77"), listOf(config.baseUrl, config.webPluginIdConfig!!.imUserKey))
    }
}
