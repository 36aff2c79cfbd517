/*
 * Shows PurchaseListAddDialog for recipe 3 in a bare FbActivity host. It checks that the servings
 * control rescales the amounts on screen only until the list is added, and that after the add each
 * change is saved. Saved servings are read straight from CookCourseApi's getPurchaseDetail, which
 * keeps the check independent of the dialog's own state. A signed-out add starts SignInActivity
 * and leaves the button text unchanged. show() builds the host, shows the dialog and idles, so the
 * loaded rows are in place before any assertion.
 */
package com.vallenix.android.cook.course.recipe

import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.row
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.R
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.login.SignInActivity
import unnamed.CookCourseApi

/** The add-to-shopping-list dialog of recipe 3 (黄油曲奇: 1 serving of 100克 黄油), which user 7 has no list of. */
@RunWith(RobolectricTestRunner::class)
class PurchaseListAddDialogTest {
    @get:Rule
    val backend = Backend()

    /**
     * An empty FbActivity subclass gives the dialog a host activity and its dialogManager.
     */
    class HostActivity : FbActivity()

    @After
    fun stop() = CookScreens.stop()

    private fun show(): Pair<HostActivity, PurchaseListAddDialog> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = PurchaseListAddDialog(activity, activity.dialogManager, 3, "黄油曲奇", 1)
        dialog.show()
        CookScreens.idle()
        return activity to dialog
    }

    private fun PurchaseListAddDialog.tapPlus() {
        rows(binding.recyclerView)
        row(binding.recyclerView, 0).findViewById<View>(R.id.plus).performClick()
        CookScreens.idle()
    }

    /**
     * Gives null while recipe 3 is not on the list (isAdd() false), and otherwise the servings
     * saved for it.
     */
    private fun savedServings(): Int? = CookCourseApi.createApi().getPurchaseDetail(3).blockingFirst().data
        .let { if (it.isAdd()) it.num else null }

    @Test
    fun servingsChangeTheAmountsUntilAddedAndAreSavedOnceAdded() {
        CookScreens.start("13900000007", "right-pw")
        val (_, dialog) = show()
        assertEquals(listOf(
            listOf("食材", "待完成 1 项，共 1 项", "1人份"), listOf("黄油", "100克"),
            listOf("工具", "待完成 1 项，共 1 项"), listOf("裱花袋", "1个"),
            listOf("设备", "待完成 1 项，共 1 项"), listOf("烤箱", "1台")
        ), rows(dialog.binding.recyclerView))
        assertEquals("加入采购清单", dialog.binding.addText.text.toString())

        // Before adding, plus doubles 100克 to 200克 on screen, but nothing is saved, so
        // savedServings() stays null.
        dialog.tapPlus()
        assertEquals(listOf(listOf("食材", "待完成 1 项，共 1 项", "2人份"), listOf("黄油", "200克")),
            rows(dialog.binding.recyclerView).take(2))
        assertEquals(null, savedServings())

        // Adding saves the current 2 servings and switches the text to "已加入采购清单". From then on,
        // each plus is saved at once, so one more gives 3.
        dialog.binding.add.performClick()
        CookScreens.idle()
        assertEquals("已加入采购清单", dialog.binding.addText.text.toString())
        assertEquals(2, savedServings())
        dialog.tapPlus()
        assertEquals(3, savedServings())
        // Adding an already added list only repeats that it is added, as a toast.
        dialog.binding.add.performClick()
        assertEquals("已加入采购清单", CookScreens.toastText())
    }

    @Test
    fun signedOutAddingLeadsToSignIn() {
        // Starts with no one signed in.
        CookScreens.start(null)
        val (activity, dialog) = show()
        dialog.binding.add.performClick()
        CookScreens.idle()
        // The host records SignInActivity as its next start, and the unchanged "加入采购清单" text shows
        // nothing was added.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("加入采购清单", dialog.binding.addText.text.toString())
    }
}
