/*
 * Drives the quick-ask flow under Robolectric. A QuickAskHelper is bound to a freshly set-up
 * FbActivity and handed a teacher list through TeacherListObserver.onSuccess, as if the request
 * had returned. Each test then checks what the helper shows or routes to. Entries are written as
 * JSON and parsed with Gson, and their quickType ("1", "2" or "3") chooses the chat, live-panel or
 * offline path. The sign-in made by CookScreens.start in each test is ended in stop, which also
 * clears RouteProbe.
 */
package com.vallenix.android.question.common.extra_service.quick_ask

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.question.common.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.RouteProbe

/** J10: the teacher list of a question leads to the quick-ask chat, the offline ask, or the panel that posts the question. */
@RunWith(RobolectricTestRunner::class)
class QuickAskTest {
    @get:Rule
    val backend = Backend()

    /**
     * RouteProbe.lastUrl is read in the offline test, so the probe is cleared after every test.
     * This keeps a route taken in one test from answering an assertion in the next.
     */
    @After
    fun stop() {
        CookScreens.stop()
        RouteProbe.clear()
    }

    /**
     * The two teacher entries differ only in quickType and in the desc that liveTeacher adds. That
     * desc becomes the extra third text of its row in the teacher list.
     */
    private val chatTeacher = """{"teacher":{"id":31,"userId":3101,"name":"王老师","brief":"申论"},"userPrimeLectureId":77,"quickType":"1"}"""
    private val liveTeacher = """{"teacher":{"id":31,"userId":3101,"name":"王老师","brief":"申论","desc":"十年教龄"},"userPrimeLectureId":77,"quickType":"2"}"""
    /**
     * The remaining count decides the offline route: 2 leads to the createAsk page and 0 to the
     * askList page, both keyed by userPrimeLectureId 77.
     */
    private fun offline(remain: Int) = """{"offlineEntry":{"userPrimeLectureId":77,"remainAskQuestionCount":$remain},"quickType":"3"}"""

    /**
     * The helper is registered as an observer of the screen's lifecycle. Its tikuPrefix "xingce"
     * comes back as the chat's tiCourse parameter.
     */
    private fun helper(): QuickAskHelper {
        val screen = Robolectric.buildActivity(FbActivity::class.java).setup().get()
        return QuickAskHelper().apply { activity = screen; tikuPrefix = "xingce"; tikuId = 5; tikuIdType = 1 }
            .also { screen.lifecycle.addObserver(it) }
    }

    /**
     * joinToString puts ", " between the JSON objects, so any number of entries forms one valid
     * array. questionId 900 reaches the chat as its questionId parameter.
     */
    private fun answer(helper: QuickAskHelper, vararg teachers: String) {
        val list: List<JpbTeacher> = Gson().fromJson("[" + teachers.joinToString() + "]", object : TypeToken<List<JpbTeacher>>() {}.type)
        TeacherListObserver().apply { questionId = 900; this.helper = helper }.onSuccess(list)
        CookScreens.idle()
    }

    @Test
    fun teacherListOpensTheChatOfTheTeacherPicked() {
        CookScreens.start("13900000007", "right-pw")
        val helper = helper()
        answer(helper, chatTeacher, liveTeacher, offline(2))
        val dialog = helper.teacherListDialog
        val list = dialog.findViewById<RecyclerView>(R.id.teacher_list)
        // Row 0 is the dialog's header ("选择提问方式" with its close text), followed by one row per
        // entry in the order given.
        assertEquals(
            listOf(listOf("选择提问方式", "关闭"), listOf("王老师", "申论"), listOf("王老师", "申论", "十年教龄"), listOf("线下提问", "剩余2次提问")),
            CookScreens.rows(list)
        )
        // Tapping row 1 picks chatTeacher. Its userId 3101 becomes the "identify" string, and its
        // id 31 becomes teacherId.
        CookScreens.tap(list, 1)
        val params = CookScreens.started(com.vallenix.android.im.chat.ChatActivity::class.java)
        assertEquals("3101", params.get("identify"))
        assertEquals(31L, params.get("teacherId"))
        assertEquals("xingce", params.get("tiCourse"))
        assertEquals(900L, params.get("questionId"))
        assertEquals("1", params.get("quickType"))
        assertFalse(dialog.isShowing)
    }

    /** One way alone opens at once; the offline ask opens the new-question page while asks remain, else the list of asks. */
    @Test
    fun singleOfflineEntryOpensItsPage() {
        CookScreens.start("13900000007", "right-pw")
        // With a single entry, no list is shown and its route opens at once. A new helper is built
        // for each answer so the second call starts from nothing.
        answer(helper(), offline(2))
        assertEquals("/offline/jingpinban/createAsk/77", RouteProbe.lastUrl())
        answer(helper(), offline(0))
        assertEquals("/offline/jingpinban/askList/77", RouteProbe.lastUrl())
    }

    @Test
    fun panelKeeps140CharactersAndPostsTheQuestion() {
        CookScreens.start("13900000007", "right-pw")
        answer(helper(), liveTeacher)
        // A lone live entry opens the QuickAskBeforeLiveDialog directly, so it is the latest
        // dialog shown.
        val panel = ShadowDialog.getLatestDialog() as QuickAskBeforeLiveDialog
        val input = panel.findViewById<EditText>(R.id.quick_ask_input_area)
        val submit = panel.findViewById<TextView>(R.id.quick_ask_submit)

        // Input of 150 characters is cut to 140. The counter then reads "140/140" and a toast
        // names the limit.
        input.setText("问".repeat(150))
        assertEquals(140, input.text.length)
        assertEquals("140/140", panel.findViewById<TextView>(R.id.input_len).text.toString())
        assertEquals("最多输入140个字", CookScreens.toastText())

        // Text made only of spaces counts as empty and is not posted.
        input.setText("  ")
        submit.performClick()
        assertEquals("提问内容为空，请输入问题！", CookScreens.toastText())

        input.setText("第5题怎么做？")
        submit.performClick()
        // Runs the queued work of the post so that the success toast and the panel's state can be
        // checked.
        CookScreens.idle()
        assertEquals("提问成功", CookScreens.toastText())
        assertEquals("第5题怎么做？", panel.quickAskData.askContent)
        assertEquals(31L, panel.quickAskData.teacherId)
        assertTrue(panel.content.visibility != android.view.View.VISIBLE)
    }
}
