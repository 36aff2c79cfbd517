package com.vallenix.android.moment

import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.moment.home.zhaokao.examnotify.setting.NotifySettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ZhaokaoApi

/** O3: the exam-notice settings, opened through the Router, show the user's setting and save a new one. */
@RunWith(RobolectricTestRunner::class)
class NotifySettingTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    private fun open(): NotifySettingActivity =
        CookScreens.route("/moment/examNotify/setting", NotifySettingActivity::class.java).get()

    private fun save(screen: NotifySettingActivity) {
        screen.binding.titleBar.rightTextView.performClick()
        CookScreens.idle()
    }

    @Test
    fun showsTheSavedSettingAndSavesTheNewOne() {
        CookScreens.start("13900000007", "right-pw")
        val screen = open()
        val b = screen.binding
        // the exam types are the top tags of type 2; the saved one (省考) is selected
        assertEquals(listOf(listOf("国考"), listOf("省考"), listOf("选调生")), CookScreens.rows(b.examTypeGroup))
        assertEquals(View.VISIBLE, b.personalRemindPanel.visibility)
        assertTrue(CookScreens.row(b.examTypeGroup, 1).isSelected)
        assertTrue(b.timeOption3.isChecked)
        assertEquals("18:00", b.timeOption3.text.toString())
        assertTrue(b.majorMatchAny.isChecked)
        assertTrue(b.favoritesRemindSwitch.isChecked)

        CookScreens.tap(b.examTypeGroup, 1)
        CookScreens.tap(b.examTypeGroup, 0)
        CookScreens.tap(b.examTypeGroup, 2)
        b.timeOption1.performClick()
        b.majorMatchOnly.performClick()
        b.favoritesRemindSwitch.isChecked = false
        // picking a time of the first row clears the second row
        assertFalse(b.timeOption3.isChecked)
        save(screen)

        assertTrue(screen.isFinishing)
        val saved = ZhaokaoApi.api().getNotifySetting().blockingFirst().data
        assertEquals(listOf(21L, 23L), saved.examTypeIds)
        assertEquals(1, saved.pushTimeId)
        assertTrue(saved.isPersonalRemind && saved.isOnlyMajorMatch)
        assertFalse(saved.isFavoritesRemind)
    }

    /** The checks on save apply only with the personal reminder on; without a setting both are off. */
    @Test
    fun personalReminderNeedsExamTypesAndTimeOnlyWhenOn() {
        CookScreens.start("13900000008", "other-pw")
        val screen = open()
        val b = screen.binding
        assertFalse(b.personalRemindSwitch.isChecked)
        assertEquals(View.GONE, b.personalRemindPanel.visibility)

        b.personalRemindSwitch.isChecked = true
        assertEquals(View.VISIBLE, b.personalRemindPanel.visibility)
        save(screen)
        assertEquals("请选择至少一种考试类型", CookScreens.toastText())
        CookScreens.tap(b.examTypeGroup, 0)
        save(screen)
        assertEquals("请选择通知时间", CookScreens.toastText())
        b.timeOption4.performClick()
        save(screen)
        assertEquals("请选择是否需要专业一致", CookScreens.toastText())
        assertFalse(screen.isFinishing)
        assertNull(ZhaokaoApi.api().getNotifySetting().blockingFirst().data)

        // off: what is chosen is sent as it is, without the checks
        b.personalRemindSwitch.isChecked = false
        save(screen)
        assertTrue(screen.isFinishing)
        val saved = ZhaokaoApi.api().getNotifySetting().blockingFirst().data
        assertFalse(saved.isPersonalRemind)
        assertEquals(listOf(21L), saved.examTypeIds)
        assertEquals(4, saved.pushTimeId)
    }
}
