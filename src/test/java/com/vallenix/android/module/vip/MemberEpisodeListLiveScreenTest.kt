package com.vallenix.android.module.vip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.texts
import com.vallenix.android.cook.course.CookScreens.withText
import com.vallenix.android.module.vip.course.data.MemberEpisode
import com.vallenix.android.module.vip.rights.memberlive.episodelist.MemberEpisodeListLiveActivity
import com.vallenix.android.module.vip.ui.LiveStatusView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import com.vallenix.android.json.JsonMapper
import unnamed.DimensionUtils
import unnamed.MemberEpisodeViewHolder
import unnamed.RouteProbe
import unnamed.RouteRequest
import unnamed.TimeFormatter
import unnamed.TimeUtils2

/**
 * The member live list's screen (U1), opened through the Router on the backend stand-in: the
 * lecture's episodes as rows, the label filter, a row opening its episode, the events with the
 * user's member state; and its rules.
 */
@RunWith(RobolectricTestRunner::class)
class MemberEpisodeListLiveScreenTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        RouteProbe.clear()
        ShadowLog.clear()
        CookScreens.start("13900000007", "right-pw")
    }

    @After
    fun stop() = CookScreens.stop()

    private fun open(lectureId: Int, memberTypes: IntArray?): MemberEpisodeListLiveActivity {
        val request = RouteRequest.PageRouteBuilder()
            .path("/bake/member/lectureLive/$lectureId/episode/list?title=会员直播")
            .apply { if (memberTypes != null) param("memberTypes", memberTypes) }
            .build()
        return CookScreens.route(request, MemberEpisodeListLiveActivity::class.java).get()
    }

    private fun titles(list: RecyclerView): List<String> =
        CookScreens.rows(list).take(list.adapter!!.itemCount - 1).map { it[1] }

    private fun events(name: String): List<String> =
        ShadowLog.getLogsForTag("EventLogger").map { it.msg }.filter { it.startsWith("$name ") }

    @Test
    fun theListShowsTheEpisodesFiltersThemByLabelAndARowOpensItsEpisode() {
        val activity = open(7, intArrayOf(5))
        val b = activity.binding
        assertEquals("会员直播", b.titleBar.titleView.text.toString())
        val list = b.listLayout.recyclerView
        val first = CookScreens.rows(list)[0]
        val day = TimeFormatter.formatRange(1767229200000, 1767232800000)
        assertEquals(listOf("直播中", "直播一", "王老师", day), first)
        // Item gaps (EpisodeItemDecoration): 10 dp above the first row only, 15 dp below each, 20 dp at the sides.
        val lm = list.layoutManager!!
        val (row0, row1) = CookScreens.row(list, 0) to CookScreens.row(list, 1)
        assertEquals(listOf(10, 15, 20, 20, 0).map { DimensionUtils.dpToPxInt(it) },
            listOf(lm.getTopDecorationHeight(row0), lm.getBottomDecorationHeight(row0), lm.getLeftDecorationWidth(row0),
                lm.getRightDecorationWidth(row0), lm.getTopDecorationHeight(row1)))
        // An episode without its own title shows the episode's; status 3 is a replay, 0 not started.
        assertEquals(listOf("直播一", "乙", "直播三"), titles(list))
        assertEquals(listOf("回放", "未开始"), listOf(1, 2).map { CookScreens.rows(list)[it][0] })
        // The list page's event: the lecture's episode count, under the member type of the route.
        assertEquals(listOf("fb_vip_live_lecture_listpage {source=会员直播课, member_type=5, member_status=过期会员, lecture_number=3}"),
            events("fb_vip_live_lecture_listpage"))

        // The lecture's episodes carry labels: the end icon opens the filter, the title bar turns white.
        assertEquals(View.VISIBLE, b.titleBar.rightImageView.visibility)
        b.titleBar.rightImageView.performClick()
        assertEquals(View.VISIBLE, b.filterView.visibility)
        assertEquals(Color.WHITE, (b.titleBar.background as ColorDrawable).color)
        assertEquals(listOf("全部", "面包", "蛋糕"), texts(b.filterView))
        b.filterView.withText("面包")!!.performClick()
        CookScreens.idle()
        assertEquals(View.GONE, b.filterView.visibility)
        assertEquals(Color.TRANSPARENT, (b.titleBar.background as ColorDrawable).color)
        assertEquals(listOf("直播一", "直播三"), titles(list))

        // A row opens the episode's play page and logs the click with the member state.
        CookScreens.tap(list, 1)
        assertEquals("/bake/episode/13/play", RouteProbe.lastUrl())
        assertEquals(13L, (RouteProbe.lastParams()!!.getSerializable("episode") as Episode).id)
        assertEquals(listOf("fb_vip_live_lecture {source=会员直播课, member_type=5, member_status=过期会员, lecture_name=直播三, live_status=0}"),
            events("fb_vip_live_lecture"))

        // "全部" brings every episode back.
        b.titleBar.rightImageView.performClick()
        b.filterView.withText("全部")!!.performClick()
        CookScreens.idle()
        assertEquals(listOf("直播一", "乙", "直播三"), titles(list))
    }

    @Test
    fun aLectureWhoseEpisodesCarryNoLabelsHasNoFilterAndTheEpisodesMemberTypeIsTheDefault() {
        val activity = open(99, null)
        assertEquals(View.GONE, activity.binding.titleBar.rightImageView.visibility)
        assertEquals(1, activity.binding.listLayout.recyclerView.adapter!!.itemCount)
        assertTrue(events("fb_vip_live_lecture_listpage").isEmpty())

        val episodes = open(7, null).binding.listLayout.recyclerView
        CookScreens.tap(episodes, 0)
        // Without memberTypes the episode's first member type (3) counts: the user is a member of it.
        assertEquals("fb_vip_live_lecture {source=会员直播课, member_type=3, member_status=会员, lecture_name=直播一, live_status=1}",
            events("fb_vip_live_lecture").single())
    }

    @Test
    fun aRowBoundAgainToAnEpisodeWithoutItsDetailShowsOnlyItsTitleAndOpensNothing() {
        val activity = open(7, intArrayOf(5))
        val list = activity.binding.listLayout.recyclerView
        CookScreens.rows(list)
        val holder = list.findViewHolderForAdapterPosition(0) as MemberEpisodeViewHolder
        // An episode without episodeDetail, read as the list's answer is read.
        val bare = JsonMapper.getGson().fromJson("""{"title":"直播四"}""", MemberEpisode::class.java)
        holder.bindEpisode(activity, bare, intArrayOf(5))
        assertEquals(listOf("直播四", ""), texts(holder.itemView))
        val opened = RouteProbe.lastUrl()
        holder.itemView.performClick()
        assertEquals(opened, RouteProbe.lastUrl())
    }

    @Test
    fun rules() {
        val episode = MemberEpisode("t", Episode(id = 1), listOf(3L, 5L))
        assertEquals(5, MemberEpisodeListLiveActivity.getDefaultMemberType(intArrayOf(5, 7), episode))
        assertEquals(3, MemberEpisodeListLiveActivity.getDefaultMemberType(null, episode))
        assertEquals(3, MemberEpisodeListLiveActivity.getDefaultMemberType(intArrayOf(), episode))
        assertEquals(0, MemberEpisodeListLiveActivity.getDefaultMemberType(null, MemberEpisode("t", Episode())))

        val context = RuntimeEnvironment.getApplication()
        // The status label; only a live episode's dot blinks.
        val status = LiveStatusView(context)
        status.bind(1, null)
        status.start()
        assertEquals("直播中" to true, status.textView.text.toString() to status.isBlinking)
        status.bind(3, null)
        status.start()
        assertEquals("回放" to false, status.textView.text.toString() to status.isBlinking)
        status.bind(2, null)
        assertEquals("已结束", status.textView.text.toString())

        // Times: the hours alone for today, with the day for another.
        val now = System.currentTimeMillis()
        assertTrue(TimeUtils2.isSameDay(TimeUtils2.startOfDay(now), TimeUtils2.endOfDay(now)))
        assertFalse(TimeUtils2.isSameDay(TimeUtils2.startOfDay(now), TimeUtils2.endOfDay(now) + 1))
        val start = java.util.Calendar.getInstance().apply { set(2026, 0, 1, 9, 5) }.timeInMillis
        val end = java.util.Calendar.getInstance().apply { set(2026, 0, 1, 10, 30) }.timeInMillis
        assertEquals("09:05-10:30", TimeFormatter.formatTimeRange(start, end))
        assertEquals("01月01日 09:05-10:30", TimeFormatter.formatRange(start, end))
    }
}
