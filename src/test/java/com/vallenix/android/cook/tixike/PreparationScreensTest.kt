/*
 * Covers the preparation list opened from the third cell of the detail's function bar: its tabs,
 * the gift button, the material rows, ticking an item, and the gift list. It also binds a
 * TaskBigCardVH for a lesson that still has to be booked and opens that card's early preparation
 * screen. next reads the intent that an activity started, checks its class, then builds the screen
 * and lays it out. materials finds device_list in whichever fragment is resumed, so it reads the
 * tab in view.
 */
package com.vallenix.android.cook.tixike

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.squareup.moshi.Moshi
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.lesson.live.R as LessonR
import com.vallenix.android.cook.tixike.detail.EarlyPrepareMaterialActivity
import com.vallenix.android.cook.tixike.detail.TiXiKeDetailActivity
import com.vallenix.android.cook.tixike.device.DeviceActivity
import com.vallenix.android.cook.tixike.device.GiftActivity
import com.vallenix.android.cook.tixike.tasks.TaskBigCardVH
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The preparation list with its gift list (T5) and the early preparation before a lesson (T6). */
@RunWith(RobolectricTestRunner::class)
class PreparationScreensTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() = CookScreens.start("13900000007", "right-pw")

    @After
    fun stop() = CookScreens.stop()

    /**
     * Each layout pass is followed by idle so that work posted during layout runs, and the second
     * pass then gives sizes to whatever that work added.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        repeat(2) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            CookScreens.idle()
        }
    }

    /** Starts the screen that the activity asked for, which must be [screen]. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        // The activity's shadow hands out only intents that this activity started. The intent is
        // used up, and a missing one fails at intent.component.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { layOut(it) }
    }

    /** The material rows of the shown page: each its name. */
    private fun materials(activity: androidx.fragment.app.FragmentActivity): RecyclerView =
        activity.supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById(LessonR.id.device_list)

    @Test
    fun thePreparationListShowsEachMaterialTypeTicksItemsAndOpensTheGifts() {
        val detail = CookScreens.route("/cook/tixike/detail/52?lectureId=302", TiXiKeDetailActivity::class.java).get()
        (detail.binding.funcBar.getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        val devices = next(detail, DeviceActivity::class.java)
        assertEquals(2, devices.binding.tabLayout.tabCount)
        assertEquals(View.VISIBLE, devices.binding.giftBtn.visibility)
        val list = materials(devices)
        // From each row it keeps the first text ending in "1份".
        assertEquals(listOf("高筋面粉 1份", "干酵母 1份", "马苏里拉芝士 1份"),
            rows(list).map { row -> row.first { it.endsWith("1份") } })

        // Ticking 干酵母 marks it prepared on the server; the row follows the answer.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(LessonR.id.device_finished).performClick()
        CookScreens.idle()
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(LessonR.id.device_finished).let {
            shadowOf((it as android.widget.ImageView).drawable).createdFromResId == LessonR.drawable.cook_device_checked
        })

        devices.binding.giftBtn.performClick()
        val gifts = next(devices, GiftActivity::class.java)
        // Each gift row contributes the list of its texts.
        assertEquals(listOf(listOf("硅胶刮刀"), listOf("烘焙温度计")), rows(gifts.binding.recyclerView))
    }

    @Test
    fun aLessonToBookOpensItsEarlyPreparationWithATabPerMaterial() {
        // A bare AppCompatActivity hosts the card, so the early-preparation intent is recorded
        // against it and next(host, …) can find it.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val episode = Moshi.Builder().build().adapter(com.vallenix.android.business.ke.data.Episode::class.java)
            .fromJson("""{"id":802,"kePrefix":"bake"}""")
        // 302 is the same lectureId that the detail route uses.
        val card = TaskBigCardVH(302, FrameLayout(host))
        // The task has type 3, showStatus -1 and an empty step list, and its callback does
        // nothing.
        card.bind(LectureTask(602, "课", "", 0, 0, 3, -1, "预览", PracticalLiveLesson(1, 621, episode, 3, emptyList()))) {}
        card.binding.bottomCard.performClick()
        val early = next(host, EarlyPrepareMaterialActivity::class.java)
        // Tab labels come from each tab's custom TextView; a tab without one fails the cast.
        assertEquals(listOf("食材", "工具"), (0 until early.binding.tabLayout.tabCount).map {
            (early.binding.tabLayout.getTabAt(it)!!.customView as android.widget.TextView).text.toString()
        })
        // The resumed first tab lists three materials.
        assertEquals(3, materials(early).adapter!!.itemCount)
    }
}
