/*
 * Robolectric tests that drive the conversation list fragment and the relation-group view model
 * over the Tencent IM SDK calls, with the Backend rule active. Every step acts as whichever IM
 * user `login` last signed in. A test therefore switches users to send messages as each sender,
 * and then signs in as the teacher before it reads. `at` pins the message clock, so each message
 * gets a chosen timestamp and the newest-first order is known in advance. `listScreen` hosts the
 * fragment and returns its list, and `fragmentOf` recovers the fragment from that list. The
 * `@After` method puts back the wall clock and stops CookScreens, in that order.
 */
package com.vallenix.android.im

import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.withText
import com.vallenix.android.im.relation.conversition.ConversationListFragment
import com.vallenix.android.im.data.message.TextMessage
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.widget.CheckBox
import unnamed.ForwardManager
import unnamed.RelationApi
import unnamed.RouteProbe
import com.vallenix.android.im.relation.group.GroupViewModel
import com.vallenix.android.im.relation.group.RelationGroupFriendMockConversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** I2 and I3: the conversation list and the relation groups, on the IM stand-in and the backend's data. */
@RunWith(RobolectricTestRunner::class)
class ImRelationTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() {
        // `at` replaces the clock with a constant. Without this reset, that constant would stamp
        // the messages of any later test in the same process. The lambda returns epoch seconds,
        // the same unit `at` takes.
        V2TIMManager.getMessageManager().setClock { System.currentTimeMillis() / 1000 }
        CookScreens.stop()
    }

    /**
     * Shared callback for the setup calls. Any SDK error fails the test with the SDK's own
     * description, so a broken setup step fails the test instead of only showing up in a later
     * assertion.
     */
    private val done = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail(desc)
    }

    /**
     * The password argument is the fixed "sig". Every later send, read or friend change in a test
     * belongs to the user passed here.
     */
    private fun login(user: String) = V2TIMManager.getInstance().login(user, "sig", done)

    /**
     * Wraps a V2 text message in the older `TIMMessage` type and sends it on the given
     * conversation as the current user. An error fails the test.
     */
    private fun send(conversation: TIMConversation, text: String) =
        conversation.sendMessage(TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text)),
            object : TIMValueCallBack<TIMMessage> {
                override fun onSuccess(t: TIMMessage) {}
                override fun onError(code: Int, desc: String) = fail(desc)
            })

    /**
     * Sets the current user's friend entry for `userId`. Custom values are stored as the strings'
     * bytes (Kotlin's `toByteArray` uses UTF-8), and the group model reads them back as
     * `teacherType` and `nickColor`.
     */
    private fun friend(userId: String, remark: String, custom: Map<String, String>) =
        V2TIMManager.getFriendshipManager().setFriendInfo(V2TIMFriendInfo().apply {
            userID = userId
            friendRemark = remark
            setFriendCustomInfo(custom.mapValues { it.value.toByteArray() })
        }, done)

    /**
     * Creates a group of the given SDK type, ID and name, owned by the current user.
     */
    private fun group(type: String, id: String, name: String) =
        V2TIMManager.getGroupManager().createGroup(type, id, name, object : V2TIMValueCallback<String> {
            override fun onSuccess(t: String) {}
            override fun onError(code: Int, desc: String) = fail(desc)
        })

    /**
     * Fixes the clock at `seconds` until the next call. For example, a message sent after
     * `at(3000)` sorts above one sent after `at(1000)`.
     */
    private fun at(seconds: Long) = V2TIMManager.getMessageManager().setClock { seconds }

    /**
     * `commitNow` makes the fragment's views exist before `idle` lets the conversation load run.
     * The boolean sets forward mode, and the second argument stays false throughout.
     */
    private fun listScreen(forwardMode: Boolean): RecyclerView {
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        val fragment = ConversationListFragment.newInstance(forwardMode, false)
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        CookScreens.idle()
        return fragment.friendListView
    }

    /**
     * The list: the user's chats and groups newest first, named by profile (a chat without one
     * and a live room left out), with unread counts and @-me marks; it filters by the search text,
     * opens a chat, deletes one, and sets a friend's groups.
     */
    @Test
    fun conversationListShowsFiltersOpensDeletesAndGroups() {
        CookScreens.start("13900000007", "right-pw")
        // A fresh random teacher ID gives this run a peer that no other test writes to.
        val teacher = "t-" + UUID.randomUUID()
        RouteProbe.clear()
        // User 3201 sets a nickname and, at second 1000, sends the teacher one message. The
        // teacher's chat with 3201 then has one unread message, and the nickname names its row.
        login("3201")
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply { setNickname("小明") }, done)
        at(1000)
        send(TIMConversation(TIMConversationType.C2C, teacher), "老师好")
        // As the teacher at second 2000, a chat is opened with peer nobody-9. The assertions below
        // show that it has no row, since no profile names it.
        login(teacher)
        at(2000)
        send(TIMConversation(TIMConversationType.C2C, "nobody-9"), "在吗")
        // One Work group and one AVChatRoom group both get a message at second 3000. Only the Work
        // group shows up in the list.
        group("Work", "g-bake-1", "烘焙一班")
        group("AVChatRoom", "live-1", "直播间")
        at(3000)
        send(TIMConversation(TIMConversationType.Group, "g-bake-1"), "上课了")
        send(TIMConversation(TIMConversationType.Group, "live-1"), "直播开始")

        val list = listScreen(false)
        val fragment = fragmentOf(list)
        // The header counts the two rows shown, not the four conversations the teacher holds.
        assertEquals("全部消息(2人)", fragment.allFriendsCount.text)
        // Rows come newest first: the group message at 3000 sits above the chat at 1000. Only the
        // one-to-one row carries an unread count and the grouping and marking actions.
        assertEquals(listOf(listOf("烘焙一班", "[有人@我]", "上课了", "删除"), listOf("小明", "老师好", "1", "分组", "标记", "删除")),
            CookScreens.rows(list))
        // The search text keeps only the rows whose name contains it.
        fragment.sharedViewModel.searchText.value = "小"
        assertEquals(listOf("小明"), CookScreens.rows(list).map { it[0] })
        // Whitespace-only search text acts as no filter, so both rows return.
        fragment.sharedViewModel.searchText.value = " "
        assertEquals(2, CookScreens.rows(list).size)

        // Tapping the chat row starts ChatActivity for peer 3201 with type 2, the type a
        // one-to-one chat gets here.
        CookScreens.tap(list, 1)
        val chat = CookScreens.started(com.vallenix.android.im.chat.ChatActivity::class.java)
        assertEquals(listOf("3201", 2), listOf(chat.get("identify"), chat.get("type")))

        // groups: the friend is in 在读学员; adding 已结课 puts them in both
        CookScreens.row(list, 1).withText("分组")!!.performClick()
        CookScreens.idle()
        // The checkboxes are found by their labels in the latest dialog's view tree, in this fixed
        // order.
        val boxes = ShadowDialog.getLatestDialog().window!!.decorView.let { d -> listOf("在读学员", "已结课").map { d.withText(it) as CheckBox } }
        assertEquals(listOf(true, false), boxes.map { it.isChecked })
        // Checking the second group and confirming saves both memberships. `blockingFirst` waits
        // for the API's first response, which must show the friend in both groups.
        boxes[1].isChecked = true
        CookScreens.tapInDialog("确定")
        assertEquals("分组成功", CookScreens.toastText())
        assertEquals(listOf(true, true), RelationApi.getInstance().getUserGroups("3201").blockingFirst().data.map { it.isInGroup })

        // Deleting asks for confirmation first, and only confirming removes the row.
        CookScreens.row(list, 1).withText("删除")!!.performClick()
        CookScreens.idle()
        CookScreens.tapInDialog("删除")
        assertEquals(listOf("烘焙一班"), CookScreens.rows(list).map { it[0] })
        // The SDK's own list still holds nobody-9 and the live room, which the screen never
        // showed. Deleting removed only 3201's chat. Both sides are sorted because the SDK's order
        // is not under test.
        var left: List<TIMConversation>? = null
        com.tencent.imsdk.TIMManager.getInstance().getConversationList().toList().subscribe { l -> left = l }
        assertEquals(listOf("g-bake-1", "nobody-9", "live-1").sorted(), left!!.map { it.peer }.sorted())
    }

    /**
     * Jump to unread: from the first row shown, the next unread row below while the list can
     * scroll down, else the topmost unread row; in multi-select mode a tap checks a row into the
     * shared selection.
     */
    @Test
    fun jumpsToUnreadRowsAndSelectsInMultiSelectMode() {
        CookScreens.start("13900000007", "right-pw")
        val teacher = "t-" + UUID.randomUUID()
        // Thirty users each send one message to the teacher, at seconds 1001 to 1030. So u30 is
        // newest and sits at position 0, and u(i) sits at position 30 − i.
        for (i in 1..30) {
            login("$teacher-u$i")
            at(1000L + i)
            send(TIMConversation(TIMConversationType.C2C, teacher), "m$i")
        }
        login(teacher)
        // Everything except u28 and u5 is marked read, which leaves unread rows at positions 2 and
        // 25.
        for (i in (1..30).filter { it != 28 && it != 5 }) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead("$teacher-u$i", done)
        }
        val list = listScreen(false)
        val fragment = fragmentOf(list)
        assertEquals(listOf(30, 29, 28).map { "$teacher-u$it" }, CookScreens.rows(list).take(3).map { it[0] })
        // A fixed 1080×600 layout attaches only the top rows and lets the list scroll, which is
        // what `scrollToUnread` reads to choose its target.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        // Each call is followed by advancing the main looper two seconds, so the scroll finishes
        // before `pendingUnreadPosition` is read.
        val positions = (1..3).map {
            fragment.scrollToUnread()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            fragment.pendingUnreadPosition
        }
        // u28 below the top, then u5 near the end, then (at the bottom) u28 again
        assertEquals(listOf(2, 25, 2), positions)

        // Once multi-select is on, a tap toggles the row in the shared selection. The first tap
        // adds u30 and the second removes it.
        fragment.sharedViewModel.multiSelectModeData.value = true
        CookScreens.tap(list, 0)
        assertEquals(listOf("$teacher-u30"), fragment.sharedViewModel.selectedConversationsData.value!!.map { it.peer })
        CookScreens.tap(list, 0)
        assertEquals(emptyList<String>(), fragment.sharedViewModel.selectedConversationsData.value!!.map { it.peer })
    }

    /** In forward mode a tap asks to send the waiting messages there; yes sends a copy of each. */
    @Test
    fun forwardModeSendsTheMessagesToTheConversationPicked() {
        CookScreens.start("13900000007", "right-pw")
        val teacher = "t-" + UUID.randomUUID()
        RouteProbe.clear()
        // 3201 writes to the teacher, then the teacher writes to 3201. The message fetched below
        // is the teacher's text.
        login("3201")
        send(TIMConversation(TIMConversationType.C2C, teacher), "第一题")
        login(teacher)
        send(TIMConversation(TIMConversationType.C2C, "3201"), "看这张图")
        val list = listScreen(true)
        var history: List<V2TIMMessage>? = null
        // As the teacher, fetches one message (with no starting message given) from the chat with
        // 3201. The assertion at the end shows it is the teacher's text.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("3201", 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { history = t }
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        // Forwarding routes to the conversation list and leaves the message waiting in
        // ForwardManager.
        ForwardManager.getInstance().forward(list.context, TextMessage(TIMMessage(history!![0])))
        assertEquals("/im/conversation/list", RouteProbe.urls.last())
        // This group is created after the list loaded, so `loadConversations` must run again
        // before it gets a row.
        group("Work", "g-fwd", "答疑群")
        send(TIMConversation(TIMConversationType.Group, "g-fwd"), "答疑开始")
        fragmentOf(list).viewModel.loadConversations()
        CookScreens.idle()

        // The row index is looked up by the group's name rather than fixed, because the rows are
        // ordered by time.
        CookScreens.tap(list, CookScreens.rows(list).indexOfFirst { it[0] == "答疑群" })
        CookScreens.tapInDialog("发送")
        assertEquals("已发送", CookScreens.toastText())
        var last: List<V2TIMMessage>? = null
        // The group's newest message holds the forwarded text, so confirming sent a copy into the
        // picked conversation.
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("g-fwd", 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { last = t }
            override fun onError(code: Int, desc: String) = fail(desc)
        })
        assertEquals("看这张图", last!![0].textElem.text)
    }

    /**
     * `listScreen` adds exactly one fragment to its activity, so index 0 is the list fragment.
     */
    private fun fragmentOf(list: RecyclerView) =
        (list.context as FbActivity).supportFragmentManager.fragments[0] as ConversationListFragment

    /**
     * The signed-in teacher's groups with their friends: a friend who wrote has the chat (its
     * last message, time and unread count), one who did not a stand-in chat that still sends; the
     * IM friend's remark, teacher type and name colour go over the names.
     */
    @Test
    fun relationGroupsCarryTheFriendsChats() {
        CookScreens.start("13900000007", "right-pw")
        val teacher = "t-" + UUID.randomUUID()
        // Only 3201 writes to the teacher, so only 3201 has a real chat. 3202 stays a friend
        // without one.
        login("3201")
        send(TIMConversation(TIMConversationType.C2C, teacher), "老师好")
        login(teacher)
        // 3201 gets an empty remark plus custom fields. 3202 gets a remark and no custom fields.
        friend("3201", "", mapOf("teacherType" to "2", "nickColor" to "#FF6600"))
        friend("3202", "红红同学", emptyMap())

        // `idle` lets `loadGroups` finish before `groups` is read.
        val model = GroupViewModel()
        model.loadGroups()
        CookScreens.idle()
        val groups = model.groups.value!!
        assertEquals(listOf("在读学员", "已结课"), groups.map { it.group })
        assertEquals(emptyList<Any>(), groups[1].groupFriends)
        // The first group's friends come in the order 3201 then 3202, which the assertions rely
        // on.
        val (ming, hong) = groups[0].groupFriends.map { it.conversation }
        assertFalse(ming is RelationGroupFriendMockConversation)
        // An empty remark does not replace the name. The unread count is 1 because the teacher
        // never read the message, and the custom fields arrive as the teacher type and the name
        // colour.
        assertEquals(listOf("小明", "老师好", "1", "2", "#FF6600"),
            listOf(ming.name, ming.lastMessage.summary, ming.unreadCount, ming.teacherType, ming.nickColor).map { it.toString() })
        // The conversation keeps its time in milliseconds, which is the SDK's seconds timestamp
        // times 1000.
        assertEquals(ming.timConversation.lastMsg.timestamp() * 1000, ming.lastMessageTime)
        assertTrue(hong is RelationGroupFriendMockConversation)
        assertEquals("红红同学", hong.name)

        // writing through the stand-in chat starts the real one
        send(hong.timConversation, "作业收到了吗")
        // After the send, a reload puts a real chat at the same position, carrying the new message
        // as its last one.
        model.loadGroups()
        CookScreens.idle()
        val chat = model.groups.value!![0].groupFriends[1].conversation
        assertFalse(chat is RelationGroupFriendMockConversation)
        assertEquals("作业收到了吗", chat.lastMessage.summary.toString())
    }
}
