package com.vallenix.android.im

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.im.chat.message.MessageRequestManager
import com.vallenix.android.im.chat.message.QuoteRender
import com.vallenix.android.im.data.message.Message
import com.vallenix.android.im.data.message.TextMessage
import com.vallenix.android.im.data.message.VoiceMessage
import com.vallenix.android.im.utils.FileUtils
import com.vallenix.android.speech.tencent.TencentSpeechClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.speech.TencentAsrStandIn
import unnamed.DimensionUtils
import unnamed.MessageAdapter
import unnamed.MessageItemListener
import unnamed.TimeUtils
import unnamed.attachQuote
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.util.UUID

/** I1, the chat's rows (MessageAdapter and its view holders) over messages the IM stand-in holds, and the rules they show. */
@RunWith(RobolectricTestRunner::class)
class ImChatRowsTest {
    @get:Rule
    val backend = Backend()

    private val heard = mutableListOf<String>()
    private val listener = object : MessageItemListener {
        override fun onRevoke(view: View?, message: Message) = heard.add("revoke ${message.summary}")
        override fun onResend(message: Message) {}
        override fun onMessageClick(message: Message) {}
        override fun onCopy(v: View?, message: Message) = true
        override fun onForward(v: View?, message: Message) = true
        override fun onDelete(v: View?, message: Message) = heard.add("delete ${message.summary}")
        override fun onMultiSelect(v: View?, message: Message) = true
        override fun onReply(message: Message) = true
        override fun onQuote(quoteId: String) {
            heard.add("quote $quoteId")
        }
        override fun onImageClick(message: Message) {}
        override fun onVoicePlaybackFinished(voiceMessage: VoiceMessage) {
            heard.add("played ${voiceMessage.duration}")
        }
    }
    private val screen by lazy { Robolectric.buildActivity(FbActivity::class.java).setup().get() }
    private val teacher = "teacher-" + UUID.randomUUID()
    private val student = "student-" + UUID.randomUUID()
    private val hourAgo = System.currentTimeMillis() / 1000 - 3600

    @After
    fun stop() {
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 }
        CookScreens.stop()
    }

    private fun text(text: String) = TextMessage(TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text)))

    private fun voice(seconds: Long): VoiceMessage {
        val file = File(Files.createTempDirectory("im_voice").toFile(), "v-${UUID.randomUUID()}.wav").apply { writeBytes(ByteArray(64)) }
        return VoiceMessage(seconds, file.path, 3)
    }

    /** Sends the message to peer as the logged-in user, at that IM time. */
    private fun send(peer: String, message: Message, at: Long) {
        V2TIMManager.getMessageManager().setClock { at }
        MessageRequestManager(screen, TIMConversation(TIMConversationType.C2C, peer)).sendMessages(listOf(message)) {}
        CookScreens.idle()
    }

    /** The chat with peer as the screen lists it: oldest first, each knowing the time before it. */
    private fun history(peer: String): MutableList<Message> {
        var page: List<Message>? = null
        MessageRequestManager(screen, TIMConversation(TIMConversationType.C2C, peer)).loadHistory(null) { list, _ -> page = list }
        CookScreens.idle()
        val messages = page!!.reversed().toMutableList()
        messages.forEachIndexed { i, m -> m.setLastMessageTimestamp(if (i == 0) 0 else messages[i - 1].timMessage.timestamp()) }
        return messages
    }

    private fun show(adapter: MessageAdapter): RecyclerView {
        val list = RecyclerView(screen)
        list.layoutManager = LinearLayoutManager(screen)
        list.adapter = adapter
        screen.setContentView(list)
        CookScreens.rows(list)
        return list
    }

    private fun view(list: RecyclerView, position: Int, id: Int): View = CookScreens.row(list, position).findViewById(id)

    private fun menu(list: RecyclerView, position: Int, id: Int): List<String> {
        view(list, position, id).performLongClick()
        return CookScreens.texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
    }

    private fun tapInMenu(text: String) = with(CookScreens) {
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.withText(text)!!.performClick()
    }

    @Test
    fun showsTheChatsRows() {
        CookScreens.start(null)
        login(teacher)
        send(student, text("hello"), hourAgo)
        send(student, voice(3), hourAgo + 60)
        login(student)
        val messages = history(teacher)
        send(teacher, text("thanks").apply { attachQuote(messages[0]) }, hourAgo + 600)
        login(teacher)
        val oops = text("oops").also { send(student, it, hourAgo + 700) }
        V2TIMManager.getMessageManager().revokeMessage(oops.timMessage.v2TIMMessage, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        login(student)
        val adapter = MessageAdapter(history(teacher), listener, true, "")
        val list = show(adapter)

        // the other side's on the left (avatar: the first letter of the name), own on the right, a revoked one as a line; the time after a gap of five minutes
        val rows = CookScreens.rows(list)
        assertEquals(listOf(TimeUtils.format(hourAgo), "t", "hello"), rows[0])
        assertEquals(listOf("t", "3″"), rows[1])
        assertEquals(listOf(TimeUtils.format(hourAgo + 600), "s", "未读", "thanks", "$teacher：hello"), rows[2])
        assertEquals(listOf("${teacher}撤回了一条消息"), rows[3])

        // the quote asks for the quoted message; the voice downloads (its unread dot goes), plays and tells the end
        view(list, 2, R.id.right_quote).performClick()
        assertEquals("quote ${messages[0].id}", heard.removeAt(0))
        val soundPath = FileUtils.getSoundPath(messages[1].timMessage.v2TIMMessage.soundElem.uuid)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(soundPath), ShadowMediaPlayer.MediaInfo(1000, 0))
        view(list, 1, R.id.left_sound).performClick()
        assertEquals(View.GONE, view(list, 1, R.id.left_sound_unread_dot).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("played 3"), heard)

        // multi-select: each row's box fills the selection; a recycled row shows its content again when bound anew
        adapter.setEditMode(true)
        adapter.notifyDataSetChanged()
        CookScreens.rows(list)
        view(list, 0, R.id.check).performClick()
        assertEquals(setOf("hello"), adapter.selectedMessages.map { it.summary.toString() }.toSet())
        val holder = list.findViewHolderForAdapterPosition(0)!!
        adapter.onViewRecycled(holder)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.left_content_container).visibility)
    }

    /** An own message can be recalled within the hour, and deleted after it (once asked); forward and multi-select only for what can be forwarded. */
    @Test
    fun menuOffersWhatTheMessageAllows() {
        CookScreens.start(null)
        login(teacher)
        send(student, voice(2), hourAgo - 60)
        login(student)
        send(teacher, text("early"), hourAgo - 60)
        send(teacher, text("late"), System.currentTimeMillis() / 1000 - 60)
        val messages = history(teacher)
        messages.add(text("failed").apply { isSendFail = true })
        val list = show(MessageAdapter(messages, listener, false, ""))

        assertEquals(listOf("转发", "多选", "回复", "删除", "转文字"), menu(list, 0, R.id.left_sound))
        assertEquals(listOf("复制", "转发", "多选", "回复", "删除"), menu(list, 1, R.id.content_text))
        assertEquals(listOf("复制", "回复", "删除"), menu(list, 3, R.id.content_text))
        assertEquals(listOf("复制", "转发", "多选", "回复", "撤回"), menu(list, 2, R.id.content_text))
        tapInMenu("撤回")
        assertEquals(listOf("revoke late"), heard)

        menu(list, 1, R.id.content_text)
        tapInMenu("删除")
        CookScreens.tapInDialog("删除")
        assertEquals(listOf("revoke late", "delete early"), heard)
    }

    /** "转文字" hands the voice's audio to the one-sentence recogniser and shows its text under the bubble. */
    @Test
    fun convertsAVoiceToText() {
        val asr = TencentAsrStandIn.start(Paths.get(javaClass.getResource("/backend/test-data.json")!!.toURI()), 0)
        System.setProperty(TencentSpeechClient.ASR_URL_SETTING, asr.url)
        try {
            CookScreens.start(null)
            login(teacher)
            send(student, voice(1).apply { File(timMessage.v2TIMMessage.soundElem.path).writeBytes(ByteArray(12800) { (it % 251).toByte() }) }, hourAgo)
            login(student)
            val list = show(MessageAdapter(history(teacher), listener, false, ""))
            menu(list, 0, R.id.left_sound)
            tapInMenu("转文字")
            val text = view(list, 0, R.id.left_converted_text) as TextView
            for (i in 0 until 50) {
                if (text.visibility == View.VISIBLE) break
                Thread.sleep(100)
                CookScreens.idle()
            }
            assertEquals("今天烤一个戚风蛋糕", text.text.toString())
            assertEquals(View.GONE, view(list, 0, R.id.left_convert_loading).visibility)
        } finally {
            System.clearProperty(TencentSpeechClient.ASR_URL_SETTING)
            asr.stop()
        }
    }

    /** The voice bar grows with the length, from 30 dp up to 150 dp at 60 s and more. */
    @Test
    fun voiceBarGrowsWithTheLength() {
        CookScreens.start(null)
        val list = show(MessageAdapter(mutableListOf<Message>(voice(0), voice(30), voice(90)), listener, false, ""))
        assertEquals(listOf(30, 90, 150).map { DimensionUtils.dpToPxInt(it) },
            (0..2).map { view(list, it, R.id.right_sound_bar).layoutParams.width })
    }

    /** Own messages read "已读" up to the other side's read time and "未读" after it; the payload changes the marks alone. */
    @Test
    fun readStatusFollowsTheReadTime() {
        CookScreens.start(null)
        login(student)
        send(teacher, text("one"), hourAgo)
        login(teacher)
        send(student, text("question"), hourAgo + 50)
        login(student)
        send(teacher, text("two"), hourAgo + 100)
        val adapter = MessageAdapter(history(teacher), listener, true, "")
        adapter.setReadTimestamp((hourAgo + 50) * 1000)
        val list = show(adapter)
        val marks = { (0..2).map { (view(list, it, R.id.read_status) as TextView).let { v -> if (v.visibility == View.VISIBLE) v.text.toString() else "" } } }
        assertEquals(listOf("已读", "", "未读"), marks())

        val content = view(list, 2, R.id.content_text)
        adapter.setReadTimestamp((hourAgo + 100) * 1000)
        adapter.notifyItemRangeChanged(0, 3, MessageAdapter.REFRESH_READ_STATUS)
        CookScreens.rows(list)
        assertEquals(listOf("已读", "", "已读"), marks())
        assertSame(content, view(list, 2, R.id.content_text))

        val hidden = show(MessageAdapter(history(teacher), listener, false, ""))
        assertTrue((0..2).all { view(hidden, it, R.id.read_status).visibility == View.GONE })
    }

    /** A quote not in the list is looked for in older pages until one holds it. */
    @Test
    fun locatesAQuoteInOlderPages() {
        val page = { n: Int -> (1..3).map<Int, Message> { text("p$n-$it") } }
        val messages = page(3).toMutableList()
        val older = listOf(page(2), page(1))
        val quoted = older[1][1]
        val answers = mutableListOf<Boolean>()
        QuoteRender().locateQuote(quoted.id, messages, RecyclerView(RuntimeEnvironment.getApplication())) { callback ->
            for (p in older) {
                messages.addAll(0, p)
                answers.add(callback.invoke(p))
                if (answers.last()) break
            }
            Unit
        }
        assertEquals(listOf(false, true), answers)
    }
}
