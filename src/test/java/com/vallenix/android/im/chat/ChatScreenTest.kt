/*
 * Robolectric tests of ChatActivity, opened through `CookScreens.route` with a peer and a chat
 * type. The tests lean on a few helpers. `openChat` has a student write twice and then signs in as
 * user 7 with a friend remark, so the screen opens on an existing history. `held` reads the chat
 * back through MessageRequestManager, apart from the screen. `menuTap` long-presses a message row
 * and picks an item from the popup. `type` fills the input and presses send. The screen's rows run
 * oldest first, while `held` returns newest first, so the same message has different indexes in
 * the two views.
 */
package com.vallenix.android.im.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.withText
import com.vallenix.android.im.R
import com.vallenix.android.im.chat.message.MessageRequestManager
import com.vallenix.android.im.data.message.Message
import java.io.File
import java.nio.file.Files
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ForwardManager
import unnamed.RouteProbe

/** I1: the chat screen /im/chat/{identify}, opened through the Router, over the IM stand-in and the backend's chat calls. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /**
     * Fails the test with the SDK's description on any error from a setup call.
     */
    private val done = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail(desc)
    }

    /**
     * Later sends and reads act as this user.
     */
    private fun login(user: String) = V2TIMManager.getInstance().login(user, "sig", done)

    /**
     * Sends a one-to-one text to `to` as the current user.
     */
    private fun send(to: String, text: String) =
        TIMConversation(TIMConversationType.C2C, to).sendMessage(TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text)),
            object : TIMValueCallBack<TIMMessage> {
                override fun onSuccess(t: TIMMessage) {}
                override fun onError(code: Int, desc: String) = fail(desc)
            })

    /** The chat with peer as the IM service holds it for the logged-in user, newest first. */
    private fun held(screen: ChatActivity, peer: String): List<Message> {
        // `loadHistory(null)` starts from the newest message. `page` is set in the callback, and
        // `idle` lets that callback run, so the `!!` fails the test if it never did.
        var page: List<Message>? = null
        MessageRequestManager(screen, TIMConversation(TIMConversationType.C2C, peer)).loadHistory(null) { list, _ -> page = list }
        CookScreens.idle()
        return page!!
    }

    /** A student (who has written twice) as the signed-in user's (7) IM friend, and the chat with him opened. */
    private fun openChat(student: String, remark: String): ChatActivity {
        // The student sends both messages to user 7, and then user 7 signs in. The friend remark
        // must be set before routing, because the title reads it.
        CookScreens.start("13900000007", "right-pw")
        login(student)
        send("7", "老师好")
        send("7", "第3题不会")
        login("7")
        V2TIMManager.getFriendshipManager().setFriendInfo(V2TIMFriendInfo().apply { userID = student; friendRemark = remark }, done)
        return CookScreens.route("/im/chat/$student?type=2", ChatActivity::class.java).get()
    }

    /**
     * Joins each row's texts with spaces, so tests can check a row with `contains`.
     */
    private fun texts(screen: ChatActivity): List<String> =
        CookScreens.rows(screen.findViewById(R.id.chat_message_list)).map { it.joinToString(" ") }

    private fun menuTap(screen: ChatActivity, position: Int, item: String) {
        val list = screen.findViewById<RecyclerView>(R.id.chat_message_list)
        CookScreens.rows(list)
        // A long press on the message's text opens a popup window. The item is then found by its
        // label in the application's latest popup.
        CookScreens.row(list, position).findViewById<View>(R.id.content_text).performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.withText(item)!!.performClick()
        CookScreens.idle()
    }

    private fun type(screen: ChatActivity, text: String) {
        // `idle` lets the send finish before the caller reads the chat again.
        screen.findViewById<EditText>(R.id.chat_input_text).setText(text)
        screen.findViewById<View>(R.id.chat_input_send).performClick()
        CookScreens.idle()
    }

    /**
     * The chat lists the history, sends a text and a voice (the float voice input's broadcast) that
     * the IM service then holds, revokes one, quotes one in a reply and forwards one.
     */
    @Test
    fun chatListsSendsRevokesQuotesAndForwards() {
        val student = "student-" + UUID.randomUUID()
        val screen = openChat(student, "小明")
        assertEquals("小明", screen.findViewById<android.widget.TextView>(R.id.chat_title).text.toString())
        val rows = texts(screen)
        assertEquals(2, rows.size)
        // Screen rows are oldest first, so the first message the student sent is row 0.
        assertEquals(listOf(true, true), listOf(rows[0].contains("老师好"), rows[1].contains("第3题不会")))

        type(screen, "你好")
        // A 64-byte temporary file serves as the voice recording's path.
        val voice = File(Files.createTempDirectory("im_voice").toFile(), "v.wav").apply { writeBytes(ByteArray(64)) }
        // The broadcast names the chat, the length and the file path. The chat screen picks it up
        // and sends a voice message.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(Intent("im_broadcast_action_send_voice")
            .putExtra("im_broadcast_key_send_voice_identify", student)
            .putExtra("im_broadcast_key_send_voice_time", 3L)
            .putExtra("im_broadcast_key_send_voice_path", voice.path))
        CookScreens.idle()
        // Newest first: the voice message, then the text just sent, then the student's two
        // messages.
        assertEquals(listOf("[语音]", "你好", "第3题不会", "老师好"), held(screen, student).map { it.summary.toString() })
        assertEquals(4, texts(screen).size)

        // recall the text just sent
        menuTap(screen, 2, "撤回")
        assertEquals(TIMMessageStatus.HasRevoked, held(screen, student)[1].timMessage.status())

        // reply to the student's first message: the reply quotes it
        menuTap(screen, 0, "回复")
        type(screen, "看讲义第二页")
        val reply = held(screen, student)[0]
        assertEquals("看讲义第二页", reply.summary.toString())
        // The reply's row, now last on screen, shows the quoted text.
        assertEquals(true, texts(screen).last().contains("老师好"))

        // forward: the conversation list opens in forward mode with the message
        RouteProbe.clear()
        // Position 1 is the student's second message, which becomes the only message waiting in
        // ForwardManager.
        menuTap(screen, 1, "转发")
        assertEquals("/im/conversation/list", RouteProbe.lastUrl())
        assertEquals(listOf("第3题不会"), ForwardManager.getInstance().messages.map { it.summary.toString() })
    }

    /** A group chat: the group's name and messages with their senders' nicknames, and its unread notice shown over the chat. */
    @Test
    fun groupChatShowsTheGroupAndItsNotice() {
        CookScreens.start("13900000007", "right-pw")
        // User 7 creates the group. User 2002 sets a nickname, joins and writes, and then user 7
        // opens it with type 1.
        login("7")
        V2TIMManager.getGroupManager().createGroup("Work", "g-chat", "烘焙二班", object : V2TIMValueCallback<String> {
            override fun onSuccess(t: String) {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        login("2002")
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply { setNickname("小麦") }, done)
        V2TIMManager.getGroupManager().joinGroup("g-chat", "", done)
        TIMConversation(TIMConversationType.Group, "g-chat").sendMessage(TIMMessage(V2TIMManager.getMessageManager().createTextMessage("周六上课")),
            object : TIMValueCallBack<TIMMessage> {
                override fun onSuccess(t: TIMMessage) {}
                override fun onError(code: Int, desc: String) = fail(desc)
            })
        login("7")
        val screen = CookScreens.route("/im/chat/g-chat?type=1", ChatActivity::class.java).get()
        assertEquals("烘焙二班", screen.findViewById<android.widget.TextView>(R.id.chat_title).text.toString())
        // The group's single row shows the sender's nickname next to the text.
        assertEquals(listOf(true, true), texts(screen).single().let { listOf(it.contains("小麦"), it.contains("周六上课")) })
        // The notice text is not sent through IM here. It has to appear in one of the shown
        // dialogs.
        assertEquals(true, ShadowDialog.getShownDialogs().any { CookScreens.texts(it.window!!.decorView).contains("本周作业：贝果") })
    }

    /** A chat the backend closes to the user (isChat false) keeps its input closed; a visitor's chat ends. */
    @Test
    fun closedChatAndVisitor() {
        // Checks that the send button and the input field are both disabled for this chat.
        val screen = openChat("3202", "小红")
        assertFalse(screen.findViewById<View>(R.id.chat_input_send).isEnabled)
        assertFalse(screen.findViewById<EditText>(R.id.chat_input_text).isEnabled)

        CookScreens.stop()
        // `start(null)` signs no one in, and in that state the routed chat screen finishes itself.
        CookScreens.start(null)
        val visitor = CookScreens.route("/im/chat/3202?type=2", ChatActivity::class.java).get()
        assertEquals(true, visitor.isFinishing)
    }
}
