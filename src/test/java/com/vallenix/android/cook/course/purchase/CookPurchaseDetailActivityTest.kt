/*
 * Drives CookPurchaseDetailActivity under Robolectric, opened by route with an optional recipeId.
 * It checks the sectioned shopping list: title rows carry a section name, a summary of open items
 * and, for ingredients, the servings; item rows carry a name, an amount and a check mark; tabs
 * mirror the sections. Each test signs in before and stops CookScreens after. It then works on
 * rows by adapter position, which for recipe 1 puts the title rows at 0, 3 and 5. Marks, servings
 * and clearing are checked again on a second open, so they must be saved and not only shown.
 */
package com.vallenix.android.cook.course.purchase

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.opensource.svgaplayer.SVGAImageView
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.row
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.CookScreens.tapInDialog
import com.vallenix.android.cook.course.R
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.vallenix.android.cook.course.recipe.RecipeDetailActivity
import unnamed.startedScreen

/**
 * The shopping list /cook/purchase/detail for user 7 of the test data: recipe 1 for 2 servings
 * with 全麦粉 (101) and 吐司模 (102) done, recipe 2 for 1 serving; no list of recipe 3.
 */
@RunWith(RobolectricTestRunner::class)
class CookPurchaseDetailActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        // The lists belong to the signed-in user, so signing in must come before any screen is
        // opened.
        CookScreens.start("13900000007", "right-pw")
    }

    @After
    fun stop() = CookScreens.stop()

    private fun open(recipeId: Long?): CookPurchaseDetailActivity {
        // Traced: open(1) routes "/cook/purchase/detail?recipeId=1", and open(null) routes the
        // bare path, which the last test uses for the missing-parameter case.
        val url = "/cook/purchase/detail" + (recipeId?.let { "?recipeId=$it" } ?: "")
        return CookScreens.route(url, CookPurchaseDetailActivity::class.java).get()
    }

    private fun CookPurchaseDetailActivity.list(): RecyclerView = findViewById(R.id.recycler_view)

    /** Taps a row's check box or a title's plus or minus. */
    private fun RecyclerView.tapIn(position: Int, id: Int) {
        rows(this)
        row(this, position).findViewById<View>(id).performClick()
        CookScreens.idle()
    }

    /**
     * A row counts as checked when its check image was inflated from cook_course_common_checked.
     * Robolectric's drawable shadow records that resource id.
     */
    private fun checked(list: RecyclerView, position: Int): Boolean =
        shadowOf((row(list, position).findViewById<ImageView>(R.id.check)).drawable).createdFromResId ==
            R.drawable.cook_course_common_checked

    @Test
    fun showsTheListBySectionsAndTheRecipeItIsFor() {
        val activity = open(1)
        assertEquals("全麦吐司", activity.findViewById<TextView>(R.id.title).text.toString())
        val list = activity.list()
        // Positions 1–2 are ingredients, 4 the tool and 6 the appliance. The tool title reads only
        // "共 1 项", without an open count, because its single item is already done.
        assertEquals(listOf(
            listOf("食材", "待完成 1 项，共 2 项", "2人份"), listOf("全麦粉", "500克"), listOf("酵母", "5克"),
            listOf("工具", "共 1 项"), listOf("吐司模", "1个"),
            listOf("设备", "待完成 1 项，共 1 项"), listOf("烤箱", "1台")
        ), rows(list))
        // 全麦粉 (row 1) is done in the test data and 酵母 (row 2) is not.
        assertTrue(checked(list, 1))
        assertTrue(!checked(list, 2))
        // The finish animation shows on the title of a section with nothing left. The ingredient
        // title, which still has one open item, keeps it hidden.
        val finish = row(list, 3).findViewById<SVGAImageView>(R.id.finish)
        assertTrue(finish.visibility == View.VISIBLE && finish.isAnimating)
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.finish).visibility)
        // The title row of the list is headed by the tabs of its sections.
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(listOf("食材", "工具", "设备"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun doneAndUndoOfEachTypeStayAfterTheScreenIsOpenedAgain() {
        val list = open(1).list()
        // This ticks 酵母 and 烤箱 and unticks 吐司模. Ingredients and equipment end all done, and the
        // tool section ends with one of one open.
        list.tapIn(2, R.id.check)
        list.tapIn(6, R.id.check)
        list.tapIn(4, R.id.check)
        val expected = listOf("共 2 项", "待完成 1 项，共 1 项", "共 1 项")
        assertEquals(expected, listOf(0, 3, 5).map { rows(list)[it][1] })

        // A fresh screen reads the list again, so these summaries and marks can only come from
        // what the taps saved.
        val again = open(1).list()
        assertEquals(expected, listOf(0, 3, 5).map { rows(again)[it][1] })
        assertTrue(checked(again, 2) && !checked(again, 4) && checked(again, 6))
    }

    @Test
    fun servingsChangeTheAmountsAndClearingUndoesEverything() {
        val activity = open(1)
        val list = activity.list()
        // Plus on the ingredient title raises the servings from 2 to 3, and every amount scales by
        // 3/2: 500克 to 750克, and 5克 to 7.5克, so fractions are kept.
        list.tapIn(0, R.id.plus)
        assertEquals(listOf(listOf("食材", "待完成 1 项，共 2 项", "3人份"), listOf("全麦粉", "750克"), listOf("酵母", "7.5克")),
            rows(list).take(3))

        // Deleting asks for confirmation first. After "确定", every item is open again, so each
        // title shows all its items left.
        activity.findViewById<View>(R.id.title_bar_delete).performClick()
        tapInDialog("确定")
        assertEquals(listOf("待完成 2 项，共 2 项", "待完成 1 项，共 1 项", "待完成 1 项，共 1 项"),
            listOf(0, 3, 5).map { rows(list)[it][1] })
        // The reopened list still shows the appliance open, so the clear was saved and not only
        // drawn.
        assertEquals("待完成 1 项，共 1 项", rows(open(1).list())[3][1])
    }

    @Test
    fun theSubtitleOpensTheRecipeAndServingsStayAboveZero() {
        // Recipe 2 is listed at 1 serving, so minus is refused with a toast and the count stays at
        // "1人份".
        val activity = open(2)
        activity.findViewById<View>(R.id.sub_title).performClick()
        // The subtitle's click hands recipe 2's id to RecipeDetailActivity.
        assertEquals("2", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
        activity.list().tapIn(0, R.id.minus)
        assertEquals("份数不能再少啦～", CookScreens.toastText())
        assertEquals("1人份", rows(activity.list())[0][2])
    }

    @Test
    fun anItemOfARecipeWithoutAListIsNotMarkedAndAMissingRecipeClosesTheScreen() {
        // The user has no list for recipe 3, so ticking its item fails with "操作失败". The mark and
        // the title summary stay as they were.
        val list = open(3).list()
        list.tapIn(1, R.id.check)
        assertEquals("操作失败", CookScreens.toastText())
        assertTrue(!checked(list, 1))
        assertEquals("待完成 1 项，共 1 项", rows(list)[0][1])

        // Without a recipeId, the screen finishes at once with "参数错误".
        assertTrue(open(null).isFinishing)
        assertEquals("参数错误", CookScreens.toastText())
    }
}
