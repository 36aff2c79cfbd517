package com.vallenix.android.im

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.vallenix.android.common.activity.FbActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ImMessageListener
import unnamed.ImMessageManager
import unnamed.MessageConverter
import unnamed.MessageLocatorWrapper
import unnamed.MessageWrapper
import unnamed.ReadReceiptManager
import unnamed.UnreadTipHelper
import java.util.UUID

/** I1: the chat's events (ImMessageManager over the IM stand-in) and its unread tip. */
@RunWith(RobolectricTestRunner::class)
class ImMessageEventsTest {
    private val manager = ImMessageManager.getInstance()
    private val me = "me-" + UUID.randomUUID()
    private val other = "other-" + UUID.randomUUID()
    private val heard = mutableListOf<String>()
    private var revoked: MessageLocatorWrapper? = null
    private val listener = object : ImMessageListener {
        override fun onNewMessages(messages: List<MessageWrapper>) {
            messages.forEach { heard.add("new ${it.timMessage.conversation.peer} ${MessageConverter.convert(it.timMessage).summary}") }
        }

        override fun onMessageRevoked(locator: MessageLocatorWrapper) {
            revoked = locator
            heard.add("revoked ${locator.conversationId}")
        }

        override fun onReadReceipts(receipts: List<TIMMessageReceipt>) {
            receipts.forEach { heard.add("read ${it.peer}") }
        }
    }

    @After
    fun stop() {
        manager.removeListener(listener)
        manager.notificationEnabled = false
        manager.setSuppressNotify(false)
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 }
    }

    private fun login(user: String) = V2TIMManager.getInstance().login(user, "sig", object : V2TIMCallback {
        override fun onSuccess() = manager.registerListeners()
        override fun onError(code: Int, desc: String) = fail(desc)
    })

    private val done = object : TIMCallBack {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail(desc)
    }

    private fun send(to: String, text: String): TIMMessage {
        val message = TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text))
        TIMConversation(TIMConversationType.C2C, to).sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onSuccess(sent: TIMMessage) {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        return message
    }

    @Test
    fun hearsAnotherUsersMessagesTheirRevokeAndTheReadReceipt() {
        login(me)
        manager.addListener(listener)

        // the other user sends two messages and revokes one: the user hears them once logged in
        login(other)
        val hello = send(me, "hello")
        val oops = send(me, "oops")
        TIMConversation(TIMConversationType.C2C, me).revokeMessage(oops, done)
        assertEquals(emptyList<String>(), heard)
        login(me)
        assertEquals(listOf("new $other hello", "new $other oops", "revoked $other"), heard)
        assertTrue(oops.checkEquals(revoked!!.messageLocator))
        assertFalse(hello.checkEquals(revoked!!.messageLocator))

        // the user reads the chat: the other side hears the receipt, and when it was read is kept
        V2TIMManager.getMessageManager().setClock { 1_700_000_000L }
        TIMConversation(TIMConversationType.C2C, other).setReadMessage(null, null)
        assertEquals(3, heard.size)
        login(other)
        assertEquals("read $me", heard.last())
        assertEquals(1_700_000_000_000L, ReadReceiptManager.getReadTime(me))
    }

    @Test
    fun notifiesOfNewMessagesUnlessTheChatIsInFront() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        login(me)
        manager.notificationEnabled = true

        // the chat in front: no notification
        manager.setSuppressNotify(true)
        login(other)
        send(me, "seen in the chat")
        login(me)
        assertEquals(0, notifications.allNotifications.size)

        // else one for the sender, opening the chat with them
        manager.setSuppressNotify(false)
        login(other)
        send(me, "hi there")
        login(me)
        val notification = notifications.allNotifications.single()
        assertEquals(other, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("hi there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.vallenix.android.im.chat.ChatActivity", intent.component!!.className)
        assertEquals(other, intent.getStringExtra("identify"))
        assertEquals(2, intent.getIntExtra("type", 0))
    }

    /** N unread are the last N rows: the tip shows while the first of them is above the rows in view; a tap scrolls there. */
    @Test
    fun unreadTipShowsTheCountUntilTheFirstUnreadIsSeen() {
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val list = RecyclerView(screen).apply {
            layoutManager = LinearLayoutManager(screen)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(screen)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = 30
            }
        }
        val frame = FrameLayout(screen).apply { addView(list) }
        screen.setContentView(frame)
        var scrolledFor = 0
        val tip = UnreadTipHelper(list)
        tip.bind(5) { scrolledFor = it }

        tip.onFirstVisiblePosition(26)
        val tipView = frame.getChildAt(1) as TextView
        assertTrue(tipView.isShown)
        assertEquals("5条新消息", tipView.text.toString())
        tipView.performClick()
        assertEquals(5, scrolledFor)
        assertFalse(tipView.isShown)

        // once the first unread row (25) has been in view, the tip stays away
        tip.bind(5) { scrolledFor = it }
        tip.onFirstVisiblePosition(25)
        tip.onFirstVisiblePosition(29)
        assertFalse(tipView.isShown)
    }
}
