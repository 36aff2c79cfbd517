package com.vallenix.android.im

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrovel.android.chushi.Backend
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.im.chat.notice.AsyncNoticeRender
import com.vallenix.android.im.group.notice.list.NoticeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ChatHost
import unnamed.GroupInfoSource
import unnamed.SharedPrefs
import unnamed.TimeFormatter

/** A chat screen as the group notice render sees it: one group of the test data, the mentions it is asked for. */
class NoticeChatHost : FbActivity(), ChatHost {
    var type = 1
    val mentions = mutableListOf<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    override fun getConversationType() = type
    override fun getGroupId() = "g-notice"
    override fun mentionUser(userId: String, name: String) {
        mentions.add(userId to name)
    }

    override fun getFbActivity(): FbActivity = this
}

/** I1, the chat's group notice and @-me messages (AsyncNoticeRender), on the backend's imGroupNotices and the IM stand-in's group. */
@RunWith(RobolectricTestRunner::class)
class ImGroupNoticeTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /** The screen of a chat of that type, its group info handed to the render as the screen does once loaded. */
    private fun open(type: Int): Pair<NoticeChatHost, AsyncNoticeRender> {
        val host = Robolectric.buildActivity(NoticeChatHost::class.java).setup().get()
        host.type = type
        val render = AsyncNoticeRender(host, host.findViewById<View>(android.R.id.content))
        V2TIMManager.getInstance().login("7", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) {}
        })
        // made once; a second time it is refused
        V2TIMManager.getGroupManager().createGroup("Work", "g-notice", "烘焙群", object : V2TIMValueCallback<String> {
            override fun onSuccess(t: String) {}
            override fun onError(code: Int, desc: String) {}
        })
        val detail = GroupInfoSource.getGroupDetailInfos(listOf("g-notice")).blockingFirst()["g-notice"]
        var self: TIMGroupSelfInfo? = null
        V2TIMManager.getGroupManager().getGroupMembersInfo("g-notice", listOf("7"), object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
            override fun onSuccess(t: List<V2TIMGroupMemberFullInfo>) {
                self = TIMGroupSelfInfo(t.single())
            }

            override fun onError(code: Int, desc: String) {}
        })
        render.onGroupInfoReady(detail, self, TIMUserProfile())
        CookScreens.idle()
        return host to render
    }

    private fun dialogTexts() = CookScreens.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun groupNoticeShowsTheNewestUntilConfirmed() {
        CookScreens.start("13900000007", "right-pw")
        // a one-to-one chat: neither the notice nor the @-me mark
        assertNull(open(2).second.popupWindow)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // the newest of the two newest notices, three unread; "more" opens the group's notice list
        val (host, _) = open(1)
        val notice = ShadowDialog.getLatestDialog()
        assertEquals(listOf("王老师  " + TimeFormatter.format(1767200000000), "周六十点直播：可颂开酥", "3条未读公告", "我知道了"),
            dialogTexts())
        CookScreens.tapInDialog("3条未读公告")
        val intent = shadowOf(host).nextStartedActivity
        val list = Robolectric.buildActivity(NoticeListActivity::class.java, intent).setup().get()
        CookScreens.idle()
        assertEquals(listOf("群公告", "周六十点直播：可颂开酥", "次新公告", "旧公告"),
            CookScreens.texts(list.window.decorView).map { it.substringBefore("\n") })

        // confirmed: kept on the device, so it no longer shows; the backend counts it read
        CookScreens.tapInDialog("我知道了")
        assertFalse(notice.isShowing)
        open(1)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        SharedPrefs.clear("data")
        open(1)
        assertEquals("2条未读公告", dialogTexts()[2])
    }

    @Test
    fun atMeMarkCountsAndOpensEachMention() {
        CookScreens.start("13900000007", "right-pw")
        val (host, render) = open(1)
        val popup = render.popupWindow
        val badge = popup.contentView.findViewById<TextView>(R.id.unread_at_num)
        assertTrue(popup.isShowing)
        assertEquals("2", badge.text.toString())

        // a tap opens the first mention, marks it read and counts down; reply mentions its sender
        popup.contentView.performClick()
        assertEquals(listOf("小明 @了你", "@烤箱手 明天几点上课？", "关闭", "回复"), dialogTexts())
        assertEquals("1", badge.text.toString())
        CookScreens.tapInDialog("回复")
        assertEquals(listOf("3201" to "小明"), host.mentions)
        assertEquals("1", open(1).second.popupWindow.contentView.findViewById<TextView>(R.id.unread_at_num).text.toString())

        // the last one: the mark goes
        popup.contentView.performClick()
        assertEquals("小红 @了你", dialogTexts()[0])
        assertFalse(popup.isShowing)
    }
}
