package com.vallenix.android.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.v2.V2TIMManager
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.im.chat.message.MessageRequestManager
import com.vallenix.android.im.data.message.Message
import com.vallenix.android.im.data.message.MessageLocatorExt
import com.vallenix.android.im.data.message.TextMessage
import com.vallenix.android.im.data.message.VoiceMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ReplyTargetController
import unnamed.parseQuote
import java.io.File
import java.nio.file.Files
import java.util.UUID

/** I1: the chat's requests (MessageRequestManager) on the IM stand-in: history and its pages, send, revoke, delete, resend. */
@RunWith(RobolectricTestRunner::class)
class ImChatRequestTest {
    @get:Rule
    val backend = Backend()

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @After
    fun stop() {
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 }
        CookScreens.stop()
    }

    private fun chat(peer: String) = MessageRequestManager(owner, TIMConversation(TIMConversationType.C2C, peer))

    private fun text(text: String) = TextMessage(TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text)))

    private fun send(chat: MessageRequestManager, messages: List<Message>): List<Message> {
        val sent = mutableListOf<Message>()
        chat.sendMessages(messages) { sent.add(it) }
        CookScreens.idle()
        return sent
    }

    private fun history(chat: MessageRequestManager): List<Message> {
        var page: List<Message>? = null
        chat.loadHistory(null) { list, more -> page = list; assertTrue(more) }
        CookScreens.idle()
        return page!!
    }

    private fun older(chat: MessageRequestManager): List<String> {
        var page: List<Message>? = null
        chat.loadOlderMessages { page = it }
        CookScreens.idle()
        return page!!.map { it.summary.toString() }
    }

    @Test
    fun listsPagesSendsRevokesAndDeletes() {
        CookScreens.start("13900000007", "right-pw")
        val teacher = "teacher-" + UUID.randomUUID()
        val student = "student-" + UUID.randomUUID()
        login(teacher)
        assertEquals(22, send(chat(student), (1..22).map { text("m$it") }).count { !it.isSendFail })

        // the student's chat: the newest 20 first, newest first, then pages older than the last one loaded
        login(student)
        val chat = chat(teacher)
        assertEquals(22, chat.conversation.unreadMessageNum)
        assertEquals((22 downTo 3).map { "m$it" }, history(chat).map { it.summary.toString() })
        assertEquals(listOf("m2", "m1"), older(chat))
        assertEquals(emptyList<String>(), older(chat))
        assertEquals(0, chat.conversation.unreadMessageNum)

        // a text and a voice from a file sent by the chat are held by the IM service
        val voiceFile = File(Files.createTempDirectory("im_voice").toFile(), "v1.wav").apply { writeBytes(ByteArray(64)) }
        val sent = send(chat, listOf(text("hi"), VoiceMessage(3, voiceFile.path, 3)))
        assertTrue(sent.none { it.isSendFail })
        val held = history(chat(teacher))
        assertEquals(listOf("[语音]", "hi", "m22"), held.take(3).map { it.summary.toString() })
        assertEquals(3, held[0].timMessage.v2TIMMessage.soundElem.duration)
        assertEquals(voiceFile.path, held[0].timMessage.v2TIMMessage.soundElem.path)

        // revoke: within two minutes it is revoked; later the service refuses and the chat says why
        chat.revokeMessage(sent[0])
        CookScreens.idle()
        assertEquals(TIMMessageStatus.HasRevoked, history(chat(teacher))[1].timMessage.status())
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 + 121 }
        chat.revokeMessage(sent[1])
        assertEquals("发送时间超过两分钟的消息，不能被撤回", CookScreens.toastText())
        assertEquals(TIMMessageStatus.SendSucc, sent[1].timMessage.status())

        // resend: a voice recorded by the chat and a text are rebuilt; a voice from elsewhere is refused
        val resent = MessageRequestManager.resendMessage(sent[1]) as VoiceMessage
        assertEquals(3L, resent.duration)
        assertEquals("m1", MessageRequestManager.resendMessage(text("m1"))!!.summary.toString())
        assertNull(MessageRequestManager.resendMessage(VoiceMessage(2, "/sdcard/old/v.amr", 3)))
        assertEquals("老版本app生成的语音消息无法重发", CookScreens.toastText())

        // delete: gone from the student's history only
        chat.deleteMessage(held[2])
        assertEquals(listOf("[语音]", "hi", "m21"), history(chat(teacher)).take(3).map { it.summary.toString() })
        login(teacher)
        assertEquals("m22", history(chat(student))[2].summary.toString())
    }

    /**
     * A chat opened at a message starts with the history from the newest down to it, then pages
     * before it; one the IM history lacks falls back to the backend's position of it: that many of
     * the newest, and no more before them.
     */
    @Test
    fun historyOpensAtALocatedMessage() {
        CookScreens.start(null)
        val teacher = "t-" + UUID.randomUUID()
        val student = "s-" + UUID.randomUUID()
        login(teacher)
        val sent = send(chat(student), (1..30).map { text("n$it") }).map { it.timMessage }
        login(student)
        val chat = chat(teacher)
        var page: List<String>? = null
        var more: Boolean? = null
        chat.loadHistory(MessageLocatorExt(sent[4].rand, sent[4].timestamp(), teacher, student, 1)) { list, m ->
            page = list.map { it.summary.toString() }
            more = m
        }
        CookScreens.idle()
        assertEquals((30 downTo 5).map { "n$it" }, page)
        assertTrue(more!!)
        assertEquals((4 downTo 1).map { "n$it" }, older(chat))

        val unknown = MessageLocatorExt(7, 7, teacher, student, 9003).apply { conversationId = 501 }
        chat(teacher).loadHistory(unknown) { list, m ->
            page = list.map { it.summary.toString() }
            more = m
        }
        CookScreens.idle()
        assertEquals(listOf("n30", "n29"), page)
        assertFalse(more!!)
    }

    /** A reply quotes the message it answers (in its cloud custom data); in a group it also mentions the quoted sender. */
    @Test
    fun replyQuotesTheMessage() {
        CookScreens.start(null)
        val teacher = "t-" + UUID.randomUUID()
        val student = "s-" + UUID.randomUUID()
        login(teacher)
        val original = send(chat(student), listOf(text("第3题答案是B"))).single()
        login(student)
        val received = history(chat(teacher)).single()
        val reply = ReplyTargetController(false).apply { setReplyMessage(received) }.buildReplyMessage("为什么")
        send(chat(teacher), listOf(reply))
        val groupReply = ReplyTargetController(true).apply { setReplyMessage(received) }.buildReplyMessage("看这里")
        assertEquals(listOf(teacher), groupReply.timMessage.v2TIMMessage.groupAtUserList)

        login(teacher)
        val held = history(chat(student))[0]
        assertEquals("为什么", held.summary.toString())
        val quote = held.parseQuote()!!
        assertEquals(original.id, quote.messageID)
        assertEquals("第3题答案是B", quote.messageAbstract)
        assertEquals(teacher, quote.messageSender)
        assertEquals(emptyList<String>(), held.timMessage.v2TIMMessage.groupAtUserList)
    }

    /** A page is cut to the messages the cache's last 20 don't hold, each once; a page of more than 20 is taken whole. */
    @Test
    fun mergeDropsMessagesAlreadyLoaded() {
        CookScreens.start(null)
        val user = "u-" + UUID.randomUUID()
        login(user)
        val m = send(chat("peer-" + UUID.randomUUID()), (1..3).map { text("d$it") }).map { it.timMessage }
        assertEquals(listOf(m[1], m[0]), MessageRequestManager.mergeMessages(listOf(m[2], m[1], m[1], m[0]), listOf(m[2])))
        val big = List(21) { m[0] }
        assertEquals(big, MessageRequestManager.mergeMessages(big, listOf(m[0])))
    }
}
